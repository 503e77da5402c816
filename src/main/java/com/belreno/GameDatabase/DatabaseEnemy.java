/*
 * Loads a binary enemy table from an internal asset into the static enemyDatabase grid, with one
 * row per record and one column per I_ index constant. readDatabase opens the file through
 * loadFile, reads a short record count, then reads sixteen shorts per record in column order. It
 * prints every row via testArray and then closes the stream. enemyDatabase stays null until
 * readDatabase has run.
 */
package com.belreno.GameDatabase;

import com.badlogic.gdx.Gdx;
import com.belreno.pak.GameConstant;

import java.io.DataInputStream;
import java.io.InputStream;

public class DatabaseEnemy implements GameConstant{

	/** enemy **/

	public static final byte I_id = 0;
	public static final byte I_type = 1;
	public static final byte I_speed = 2;
	public static final byte I_attack = 3;
	public static final byte I_hp  = 4;
	public static final byte I_TX = 5;
	public static final byte I_TY = 6;
	public static final byte I_TW = 7;
	public static final byte I_TH = 8;
	public static final byte I_BLOOD_X = 9;
	public static final byte I_BLOOD_Y = 10;
	public static final byte I_JINBI = 11;
	public static final byte I_普通攻击CD = 12;
	public static final byte I_技能伤害 = 13;
	public static final byte I_技能的CD = 14;
	public static final byte I_得分 = 15;
	/**
	 * Row width; it must match the number of shorts read per record, so a new column needs a read
	 * added at the same position.
	 */
	public static final byte I_LEN = 16;


	public static int enemyDatabase[][];

	public DatabaseEnemy(){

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
			// A count of zero gives an empty table, while a negative count makes the allocation
			// below throw, which the catch reports.
			len = dis.readShort();
			enemyDatabase = new int[len][I_LEN];
			for(int i = 0;i<len;i++){
				enemyDatabase[i][I_id] = dis.readShort();
				enemyDatabase[i][I_type] = dis.readShort();
				enemyDatabase[i][I_speed] = dis.readShort();
				enemyDatabase[i][I_attack] = dis.readShort();
				enemyDatabase[i][I_hp] = dis.readShort();
				enemyDatabase[i][I_TX] = dis.readShort();
				enemyDatabase[i][I_TY] = dis.readShort();
				enemyDatabase[i][I_TW] = dis.readShort();
				enemyDatabase[i][I_TH] = dis.readShort();
				enemyDatabase[i][I_BLOOD_X] = dis.readShort();
				enemyDatabase[i][I_BLOOD_Y] = dis.readShort();
				enemyDatabase[i][I_JINBI] = dis.readShort();
				enemyDatabase[i][I_普通攻击CD] = dis.readShort();
				enemyDatabase[i][I_技能伤害] = dis.readShort();
				enemyDatabase[i][I_技能的CD] = dis.readShort();
				enemyDatabase[i][I_得分] = dis.readShort();
			}
			testArray(enemyDatabase);
			dis.close();
		} catch (Exception e) {
			System.out.println("readDatabase err");
			e.printStackTrace();
		}

	}

	public static void testArray(int data[][]){
		int len = 0;
		len = data.length;
		for(int i = 0;i<len;i++){
			System.out.print("testArray:");
			for(int j = 0;j<data[i].length;j++){
				System.out.print(data[i][j]+",");
			}
			System.out.println(",");
		}
	}

}
