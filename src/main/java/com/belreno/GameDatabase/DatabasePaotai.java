/*
 * Loads a binary table of per-record settings into a static int matrix, and a list of UTF-8
 * strings into an array. readDatabase reads a short record count and then sixteen shorts per
 * record, storing each in the column named by the matching I_ constant, and prints the rows.
 * readTxt reads exactly 3000 length-prefixed strings. Both open internal files whose names come
 * from the GameConstant arrays, and on any exception they print the error and keep whatever was
 * filled so far.
 */
package com.belreno.GameDatabase;

import com.badlogic.gdx.Gdx;
import com.belreno.pak.GameConstant;

import java.io.DataInputStream;
import java.io.InputStream;

public class DatabasePaotai implements GameConstant{

	/** PaoTai **/
	public static final byte I_id = 0;
	public static final byte I_type = 1;
	public static final byte I_posX = 2;
	public static final byte I_posY = 3;
	public static final byte I_SPEED = 4;
	public static final byte I_TX = 5;
	public static final byte I_TY = 6;
	public static final byte I_TW = 7;
	public static final byte I_TH = 8;
	/**穿透概率**/
	public static final byte I_CHUANTOU_PROB = 10;
	/**泡鸡概率**/
	public static final byte I_PAOJI_PROB = 11;
	/**减少金币概率**/
	public static final byte I_REDUCE_GOLD_PROB = 12;
	/**攻击概率**/
	public static final byte I_ATTACK_PROB = 13;
	/**攻击延期概率**/
	public static final byte I_ATTACK_DELY_PROB = 14;
	public static final byte I_ATTACK_BUY_MONEY = 15;
	/**
	 * Row width; indices 0 to 15 each get exactly one value per record.
	 */
	public static final byte I_LEN = 16;

	/**眩晕概率**/
	public static final byte I_XUANYUN_PROB = 9;
	/**
	 * One row per record, indexed by the I_ constants; it stays null until readDatabase gets past
	 * its count.
	 */
	public static int paoTaiDatabase[][];

	public DatabasePaotai(){

	}
	public static InputStream loadFile(String filePath){
		InputStream is = null;
		is = Gdx.files.internal(filePath).read();
		return is;
	}
	public static void readDatabase(int dataFileIndex) {
		try {
			int len = 0;
			InputStream is = loadFile("database/"+DATABASE_NAME[dataFileIndex]);
			DataInputStream dis = new DataInputStream(is);
			// The count is a signed short, so a value above 32767 reads as negative and the
			// allocation throws into the catch below.
			len = dis.readShort();
			paoTaiDatabase = new int[len][I_LEN];
			for(int i = 0;i<len;i++){
				paoTaiDatabase[i][I_id] = dis.readShort();
				paoTaiDatabase[i][I_type] = dis.readShort();
				paoTaiDatabase[i][I_posX] = dis.readShort();
				paoTaiDatabase[i][I_posY] = dis.readShort();
				paoTaiDatabase[i][I_SPEED] = dis.readShort();
				paoTaiDatabase[i][I_TX] = dis.readShort();
				paoTaiDatabase[i][I_TY] = dis.readShort();
				paoTaiDatabase[i][I_TW] = dis.readShort();
				paoTaiDatabase[i][I_TH] = dis.readShort();
				// Column 9 is read between I_TH and I_CHUANTOU_PROB, so the read order follows
				// index order 0 to 15.
				paoTaiDatabase[i][I_XUANYUN_PROB] = dis.readShort();
				paoTaiDatabase[i][I_CHUANTOU_PROB] = dis.readShort();
				paoTaiDatabase[i][I_PAOJI_PROB] = dis.readShort();
				paoTaiDatabase[i][I_REDUCE_GOLD_PROB] = dis.readShort();
				paoTaiDatabase[i][I_ATTACK_PROB] = dis.readShort();
				paoTaiDatabase[i][I_ATTACK_DELY_PROB] = dis.readShort();
				paoTaiDatabase[i][I_ATTACK_BUY_MONEY] = dis.readShort();
			}
			// The matrix is assigned before the loop, so a read failure partway leaves later rows
			// all zero.
			testArray(paoTaiDatabase);
			dis.close();
		} catch (Exception e) {
			System.out.println("readDatabase err");
			e.printStackTrace();
		}

	}

	/**
	 * Prints each row as "paotaidata:" followed by every value with a trailing comma, then one
	 * more comma, so a row ends with ",,".
	 */
	public static void testArray(int data[][]){
		int len = 0;
		len = data.length;
		for(int i = 0;i<len;i++){
			System.out.print("paotaidata:");
			for(int j = 0;j<data[i].length;j++){
				System.out.print(data[i][j]+",");
			}
			System.out.println(",");
		}
	}
	public static String txtStrings_2[];
	public static String txtStrings_4[];
	/**
	 * Each entry is a short byte length followed by that many UTF-8 bytes. If the file holds fewer
	 * than 3000 entries, the read throws and the remaining slots stay null.
	 */
	public static String[] readTxt(int lan) {
		String str[] = null;
		try {
			InputStream is = loadFile("DATATXT/"+DATATXT_NAME[lan]);
			DataInputStream dis = new DataInputStream(is);
			int len = 3000;
			str = new String[len];
			short string_len = 0;
			for(int i = 0;i<len;i++){
				string_len = dis.readShort();
				byte[] strBuffer = new byte[string_len];
				dis.readFully(strBuffer);
				str[i] = new String(strBuffer, "UTF-8");
			}
			dis.close();
		} catch (Exception e) {
			System.out.println("readDatabase err");
			e.printStackTrace();
		}
		// Returns null only if the failure comes before the array is allocated.
		return str;
	}
}
