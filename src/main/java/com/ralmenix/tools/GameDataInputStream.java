/*
 * Opens an internal asset file as a stream with an 8192-byte buffer; the caller closes it.
 */
package com.ralmenix.tools;

import com.badlogic.gdx.Gdx;

import java.io.InputStream;

/**
 * Description --读取资源文件
 */
public class GameDataInputStream {
	public static InputStream loadFile(String path) {
		return Gdx.files.internal(path).read(8192);
	}
}
