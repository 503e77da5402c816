/*
 * Loads particle emitter settings from a text effect file and attaches a sprite to each emitter.
 * In debug mode images come from separate files. Otherwise they come from one of two atlases
 * shared by all instances, created on first use and released together by remove.
 */
package com.ralmenix.Particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.ralmenix.tools.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Description --粒子效果的数据类
*/
public class MyParticleEffectData {

    public Array<ParticleEmitter> emitters = new Array<ParticleEmitter>(8);
    public static boolean isDebug;
    /** True if the images are loaded by this class. Set in {@link #loadEmitterImages()}. */
    public boolean ownsTexture;
    private static TextureAtlas textureAtlas;
    private static TextureAtlas textureAtlas_jpg;
    private static TextureAtlas textureAtlas_normal;

    public MyParticleEffectData() {

    }

    /**
     * @param effectFile The file will be read from.
     */
    public void load(FileHandle effectFile) {
        loadEmitters(effectFile);
        loadEmitterImages();
    }

    public void loadEmitters(FileHandle effectFile) {
        InputStream input = effectFile.read();
        emitters.clear();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(input), 512);
            // Each block is emitter settings read by ParticleEmitter, then a blank line, then one
            // image path; the loop continues only while two more lines can be read after it.
            do {
                ParticleEmitter emitter = new ParticleEmitter(reader);
                reader.readLine(); // Empty line
                emitter.setImagePaths(Array.with(reader.readLine()));
                emitters.add(emitter);
            } while (reader.readLine() != null && reader.readLine() != null);
        } catch (IOException ex) {
            throw new GdxRuntimeException("Error loading effect: " + effectFile, ex);
        } finally {
            // The reader, and with it the input stream, is closed even when parsing throws.
            StreamUtils.closeQuietly(reader);
        }
    }

    public void loadEmitterImages() {
        ownsTexture = true;
        for (int i = 0, n = emitters.size; i < n; i++) {
            ParticleEmitter emitter = emitters.get(i);
            // Emitters without an image path are skipped and keep no sprite.
            String imagePath = emitter.getImagePaths().isEmpty() ? null : emitter.getImagePaths().first();
            if (imagePath == null)
                continue;
            // Backslashes are normalized so that Windows-style paths still yield the bare file
            // name.
            String imageName = new File(imagePath.replace('\\', '/')).getName();
            String packPath = "imageAll/" + Tools.getPackName(Tools.getImageId(imageName));
            FileHandle fileHandle = Gdx.files.internal(packPath);
            if (isDebug) {
                // Debug mode loads a separate texture for each emitter from the pack directory,
                // without mipmaps.
                emitter.setSprites(Array.with(new Sprite(loadTexture(fileHandle.child(imageName)))));

            } else {
                System.out.println("path:" + packPath);
                // The pack name decides the atlas: names containing _jpg use the jpg atlas, all
                // others the default one.
                if (packPath.indexOf("_jpg") != -1) {
                    // Atlases are static and loaded once, then reused by every later emitter and
                    // instance until remove is called.
                    if (textureAtlas_jpg == null) {
                        fileHandle = Gdx.files.internal("imagePack/imageAll/imagePartical_jpg.atlas");
                        textureAtlas_jpg = new TextureAtlas(fileHandle);
                    }

                    // The region name is the file name minus its last four characters, so
                    // spark.png looks up spark.
                    emitter.setSprites(Array.with(new Sprite(textureAtlas_jpg.findRegion(imageName.substring(0, imageName.length() - 4)))));
                } else {
                    if (textureAtlas == null) {
                        fileHandle = Gdx.files.internal("imagePack/imageAll/imagePartical.atlas");
                        textureAtlas = new TextureAtlas(fileHandle);
                    }

                    emitter.setSprites(Array.with(new Sprite(textureAtlas.findRegion(imageName.substring(0, imageName.length() - 4)))));
                }

            }
        }
    }

    protected Texture loadTexture(FileHandle file) {
        return new Texture(file, false);
    }

    public static void remove() {
        // Disposing releases the atlas textures, and nulling the field makes the next load rebuild
        // it.
        if (textureAtlas != null) {
            textureAtlas.dispose();
            textureAtlas = null;
        }
        if (textureAtlas_jpg != null) {
            textureAtlas_jpg.dispose();
            textureAtlas_jpg = null;
        }
    }

}
