/*
 * Sets up the data for a mine-sweeping grid: a square board stored row by row in typeList, where
 * null marks an empty cell and 9 a mine.
 */
package com.belreno.Ui;

import com.belreno.pak.GameConstant;
import com.ralmenix.Actors.ActorImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GameSaoLei implements GameConstant{
	Random rand=new Random();
	ArrayList<Integer> typeList;
	ArrayList<ActorImage> bombImgList;
	/**
	 * 初始化游戏地图的基本数据和基本显示，等待点击。
	 */
	public void initBase(){
		initMap(10, 10);
	}
	
	/**
	 * 初始化游戏地图
	 */
	public void initMap(int rowColLength,int bombNum){
		//初始化数据结构
		//初始化显示图层
		typeList=new ArrayList<Integer>(Collections.nCopies(rowColLength*rowColLength, null));
		bombImgList=new ArrayList<ActorImage>();
		//布置雷的位置
		for(int i=0;i<bombNum;){
			// Draws random cells and counts only hits on empty ones, so bombNum must not exceed
			// the cell count or the loop never ends.
			int posNum=rand.nextInt(rowColLength*rowColLength);
			if(typeList.get(posNum)==null){
				typeList.set(posNum, 9);//只有空位置才设定为9
				i++;
			}
		}
	}
	
	/**
	 * 设置某个位置处的提示数，该数为八个区域内有雷的数量
	 * 
	 * @param n 设置图片提示位置在游戏地图中对应的x坐标;
	 * @param m 设置图片提示位置在游戏地图中对应的y坐标;
	 */
	public void setBombTipNum(int n,int m){
		
	}
}
