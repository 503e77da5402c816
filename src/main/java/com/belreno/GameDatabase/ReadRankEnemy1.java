/*
 * Reads rankEnemy1.dat into seven parallel jagged int arrays. The file starts with a short record
 * count. Each record holds seven length-prefixed UTF-8 strings of comma-separated integers, which
 * splitString tokenises and transStringToInt parses into row i of enemyData1 to enemyData7,
 * followed by a four-byte int that is read and discarded. Any failure is printed, and rows from
 * the failing record on stay null.
 */
package com.belreno.GameDatabase;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class ReadRankEnemy1 {

	public ReadRankEnemy1(){

	}
	public static int[][] enemyData1;
	public static int[][] enemyData2;
	public static int[][] enemyData3;
	public static int[][] enemyData4;
	public static int[][] enemyData5;
	public static int[][] enemyData6;
	public static int[][] enemyData7;

	public static InputStream loadFile(String filePath){
		InputStream is = null;
		is = Gdx.files.internal(filePath).read();
		return is;
	}

	/**
	 * Splits on the literal key, trims each piece and drops empty ones. For example, "1, 2,,3\r"
	 * with "," gives 1, 2 and 3. key must be non-empty, because an empty key never moves w
	 * forward.
	 */
	public static String[] splitString(String src, String key) {
		Vector<String> vt = new Vector<String>();
		int w = 0, pos, endIndex;
		boolean end = false;
		String s;

		while (!end) {
			pos = src.indexOf(key, w);
			if (pos == -1) {
				end = true;
				pos = src.length();
			}
			// try to remove \r
			endIndex = pos;
			// The pos > 0 guard keeps charAt from reading index -1 when a separator starts the
			// string.
			if (pos > 0 && src.charAt(pos - 1) == '\r') {
				endIndex = pos - 1;
			}
			s = src.substring(w, endIndex).trim();
			if (!s.equals("")) {
				vt.addElement(s);
			}
			w = pos + key.length();
		}

		String[] cs = new String[vt.size()];
		vt.copyInto(cs);
		return cs;
	}

	public static void readDB_EnemyData() {
		try {
			InputStream is = loadFile("database/rankEnemy1.dat");
			DataInputStream dis = new DataInputStream(is);

			byte[] strBuff=null;
			String strs[];

			int len;
			int i;
			// A signed short, so counts above 32767 turn negative and make the allocations throw.
			len = dis.readShort();
			System.out.println("lenReadRankEnemy1 : "+len);
			enemyData1 = new int[len][];
			enemyData2 = new int[len][];
			enemyData3 = new int[len][];
			enemyData4 = new int[len][];
			enemyData5 = new int[len][];
			enemyData6 = new int[len][];
			enemyData7 = new int[len][];
			for(i = 0;i<len;i++){
				// Each list is prefixed by its byte length as a short.
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData1[i] = transStringToInt(strs).clone();
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData2[i] = transStringToInt(strs).clone();
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData3[i] = transStringToInt(strs).clone();
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData4[i] = transStringToInt(strs).clone();
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData5[i] = transStringToInt(strs).clone();
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData6[i] = transStringToInt(strs).clone();
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				strs = splitString(new String(strBuff,"UTF-8"),",");
				enemyData7[i] = transStringToInt(strs).clone();
				// The trailing int in each record is skipped so the next record's first length
				// lines up.
				dis.readInt();
			}

			dis.close();
		} catch (Exception e) {
			System.out.println("readEnemyData err");
			e.printStackTrace();
		}
	}

	/**
	 * Integer.parseInt throws on any non-numeric token, and readDB_EnemyData catches the exception
	 * and stops loading.
	 */
	public static int[] transStringToInt(String[] str){
		int[] temp = new int[str.length];
		for(int i = 0;i<str.length;i++){
			temp[i] = Integer.parseInt(str[i]);
		}
		return temp;
	}
}
