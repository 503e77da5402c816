/*
 * Static holder for the one scene2d Stage. init creates a y-down orthographic camera in a
 * StretchViewport, one Group per GameLayer in enum order, and an InputMultiplexer holding the
 * stage. The other methods assume init has run. Actors are put into a layer group and ordered
 * inside it by a depth kept in zMap, written by sortActor and addActorToMyStage and read by getZ.
 * render clears to black, then acts and draws the stage each frame.
 */
package com.belreno.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.WeakHashMap;

/**
 * Description 游戏唯一的舞台，坐标原点在左上角（y 向下），每一层一个 Group
 */
public class GameStage {
    private static Stage stage;
    private static OrthographicCamera camera;
    private static Group[] layers;
    /** 演员在层内的深度 */
    private static final WeakHashMap<Actor, Integer> zMap = new WeakHashMap<Actor, Integer>();

    public static void init(int width, int height) {
        camera = new OrthographicCamera();
        // true flips y so (0,0) is the top-left corner and y grows downward.
        camera.setToOrtho(true, width, height);
        stage = new Stage(new StretchViewport(width, height, camera));
        GameLayer[] all = GameLayer.values();
        layers = new Group[all.length];
        // Groups are added in enum order, so a layer's ordinal is its drawing order.
        for (int i = 0; i < all.length; i++) {
            layers[i] = new Group();
            stage.addActor(layers[i]);
        }
        // The multiplexer lets GameScreen.initScreenTouch insert a gesture detector ahead of the
        // stage later.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage));
    }

    public static void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    public static Stage getStage() {
        return stage;
    }

    public static OrthographicCamera getCamera() {
        return camera;
    }

    public static int getFPS() {
        return Gdx.graphics.getFramesPerSecond();
    }

    public static Group getLayer(GameLayer layer) {
        // Looks up by ordinal; the layers array exists only after init.
        return layers[layer.ordinal()];
    }

    public static void addActorToMyStage(GameLayer layer, Actor actor) {
        Group group = getLayer(layer);
        // An actor already in this group is moved to the top rather than added again.
        if (actor.getParent() == group) {
            actor.toFront();
        } else {
            group.addActor(actor);
        }
        // 直接加入的放在最上面，深度同前一个
        SnapshotArray<Actor> children = group.getChildren();
        // The actor takes the depth of the child now just below it (0 if it is alone), so it stays
        // on top without breaking the depth order. E.g. children with depths 0 and 3, then the new
        // actor: it gets 3.
        zMap.put(actor, children.size > 1 ? getZ(children.get(children.size - 2)) : 0);
    }

    public static void addActorToTopLayer(Actor actor) {
        addActorToMyStage(GameLayer.top, actor);
    }

    public static void addActorToUiLayer(Actor actor) {
        addActorToMyStage(GameLayer.ui, actor);
    }

    /**
     * 按深度 z 加入某层，z 大的在上面，相同的后加入在上面
     */
    public static void addActorByLayIndex(Actor actor, int z, GameLayer layer) {
        Group group = getLayer(layer);
        // Adding first is needed because sortActor orders within the actor's current parent.
        if (actor.getParent() != group) {
            group.addActor(actor);
        }
        sortActor(actor, z);
    }

    /**
     * 设置演员的深度并在所在的 Group 中重新排序
     */
    public static void sortActor(Actor actor, int z) {
        // Stored even with no parent; in that case the actor is just not reordered.
        zMap.put(actor, z);
        Group group = actor.getParent();
        if (group == null) {
            return;
        }
        SnapshotArray<Actor> children = group.getChildren();
        // index ends one past the last other child whose depth is <= z, so the actor lands above
        // every equal depth. E.g. others at depths 0, 2, 5 and z = 2: index becomes 2, between the
        // 2 and the 5.
        int index = 0, n = 0;
        for (int i = 0; i < children.size; i++) {
            Actor a = children.get(i);
            if (a == actor) {
                // The actor itself is skipped so its current slot doesn't shift the count.
                continue;
            }
            n++;
            if (getZ(a) <= z) {
                index = n;
            }
        }
        actor.setZIndex(index);
    }

    private static int getZ(Actor actor) {
        // Actors never given a depth count as 0. Weak keys let removed actors be collected without
        // cleanup here.
        Integer z = zMap.get(actor);
        return z == null ? 0 : z;
    }

    public static void removeActor(Actor actor) {
        if (actor != null) {
            actor.remove();
        }
    }

    public static void removeActor(GameLayer layer, Actor actor) {
        if (actor != null) {
            getLayer(layer).removeActor(actor);
        }
    }

    public static void removeTopLayerActor(GameLayer layer, Actor actor) {
        removeActor(layer, actor);
    }

    /**
     * Null arrays are skipped, and removeActor skips null elements.
     */
    public static void removeActorForArray(Actor[]... actors) {
        for (Actor[] array : actors) {
            if (array != null) {
                removeMoreActor(array);
            }
        }
    }

    public static void removeMoreActor(Actor... actors) {
        for (Actor actor : actors) {
            removeActor(actor);
        }
    }

    /**
     * Empties the layer groups only; the groups stay on the stage and depth entries stay in zMap.
     */
    public static void clearAllLayers() {
        for (Group layer : layers) {
            layer.clearChildren();
        }
    }
}
