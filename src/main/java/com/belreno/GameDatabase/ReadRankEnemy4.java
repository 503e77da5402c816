/*
 * Reads rank 4 enemy parameters from the bundled file database/rankEnemy4.dat into seven static
 * int tables. readDB_EnemyData begins with a record count, then parses each record's seven
 * length-prefixed UTF-8 fields. Each field passes through splitString and then transStringToInt to
 * become one row. Rows from the same record share an index across the tables, and the tables are
 * null until loading runs.
 */
package com.belreno.GameDatabase;

import com.badlogic.gdx.Gdx;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class ReadRankEnemy4 {
 
	public static int[][] enemyData1; //普通怪物的基本参数
	public static int[][] enemyData2; //普通怪物2的基本参数
	public static int[][] enemyData3; //普通怪物3的基本参数
	public static int[][] enemyData4; //普通怪物4的基本参数
	public static int[][] enemyData5; //精英怪物1的基本参数
	public static int[][] enemyData6; //精英怪物2的基本参数
	public static int[][] enemyData7; //大boss的基本参数
	
	/**
	 * Resolves the path against libGDX internal assets; the returned stream must be closed by the
	 * caller.
	 */
	public static InputStream loadFile(String file) {
		InputStream is = Gdx.files.internal(file).read();
		return is;
	}

	// 字符串解析函数
	public static String[] splitString(String src, String key) {
		// Empty pieces are skipped, so "7,,8, 9" split on "," yields {"7","8","9"}, and a string
		// with no separator yields one trimmed piece.
		Vector<String> vt = new Vector<String>();
		int w = 0;
		for (boolean end = false; !end;) {
			int pos = src.indexOf(key, w);
			if (pos == -1) {
				pos = src.length();
				end = true;
			}
			int endIndex = pos;
			// Excludes a carriage return sitting immediately before the separator from the piece.
			if (pos > 0 && src.charAt(pos - 1) == '\r') {
				endIndex = pos - 1;
			}
			String s = src.substring(w, endIndex).trim();
			if (!s.equals("")) {
				vt.addElement(s);
			}
			// Moves the search start past the separator so the next indexOf finds the following
			// occurrence.
			w = pos + key.length();
		}
		String cs[] = new String[vt.size()];
		vt.copyInto(cs);
		return cs;
	}
	
	
	public static void readDB_EnemyData()
	{
		try{
			
		
			InputStream is = loadFile("database/rankEnemy4.dat");
			DataInputStream dis = new DataInputStream(is);
			
			// Read as a signed short; counts above 32767 become negative and make the allocation
			// below throw.
			int len = dis.readShort();
			
			
			// Every table gets the same length so the seven parameter sets for record i stay
			// aligned.
			enemyData1 = new int[len][];
			enemyData2 = new int[len][];
			enemyData3 = new int[len][];
			enemyData4 = new int[len][];
			enemyData5 = new int[len][];
			enemyData6 = new int[len][];
			enemyData7 = new int[len][];
			

			for(int i=0;i<len;i++){
				// The id is read only to skip its four bytes before the first text field.
				dis.readInt(); // read id
				
				byte[] strBuff;
				// The 16-bit length prefix sizes the buffer for exactly one field.
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
				String[] temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData1[i] = transStringToInt(temp).clone(); // 普通怪物1的基本参数
				
				
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
			    temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData2[i] = transStringToInt(temp).clone(); // 普通怪物2的基本参数
				
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
				temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData3[i] = transStringToInt(temp).clone(); // 普通怪物3的基本参数
				
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
				temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData4[i] = transStringToInt(temp).clone(); // 普通怪物4的基本参数
				
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
				temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData5[i] = transStringToInt(temp).clone(); // 精英怪物1的基本参数
				
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
				temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData6[i] = transStringToInt(temp).clone(); // 精英怪物2的基本参数
				
				strBuff = new byte[dis.readShort()];
				dis.readFully(strBuff);
				
				temp = splitString(new String(strBuff, "UTF-8"), ",");  
				
				enemyData7[i] = transStringToInt(temp).clone(); // 大boss的基本参数
			}
			
			dis.close();
			
		}catch(Exception e){
			// Loading stops on the first exception; rows for records not reached remain null.
			System.out.println("readEnemyData err");
			e.printStackTrace();
		}
	}
	
	
	
	public static  int[] transStringToInt(String[] str)
	{
		int [] temp = new int[str.length];
		for(int i=0;i<str.length;i++)
		{
			
			    // For example {"5","12"} becomes {5, 12}; any non-integer token throws
			    // NumberFormatException.
			    temp[i] = Integer.parseInt(str[i]);
			
		}
		
		return temp;
	}
	
}
