/*
 * Touch layer holding one MovableBlock for each BlockData in the config, drawn in list order and
 * filled with user images through setImages. On ACTION_DOWN it picks the topmost block whose base
 * image is opaque under the finger. It then routes that event and every later one to that block
 * until the next ACTION_DOWN. If no block is hit, the events are ignored.
 */
package com.nordetix.photopiplib.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.nordetix.photopiplib.bean.ConfigData;
import com.nordetix.photopiplib.bean.ConfigData.BlockData;

import java.util.ArrayList;
import java.util.List;

public class BlockLayerGroup extends TouchLayer {

    private Matrix matrix;
    private Paint paint;

    private List<MovableBlock> blocks;
    private MovableBlock touchedBlock;

    public BlockLayerGroup(Context context, String path, ConfigData config, boolean useCache) {
        super(context, path, config, useCache);
        init();
    }

    public void init() {

        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);


        blocks = new ArrayList<MovableBlock>();
        List<BlockData> blockDatas = config.getBlockDatas();

        if (blockDatas != null) {
            for (int i = 0; i < blockDatas.size(); i++) {
                BlockData data = blockDatas.get(i);
                // The template path is passed as the block's wpName, so the model image is loaded
                // from the same template folder. When the group is built through
                // LayerFactory.createLayers, these coordinates have already been scaled by
                // toRealSize.
                MovableBlock block = new MovableBlock(context, data.getToleft(), data.getTotop(), data.getWidth(),
                        data.getHeight(), path, data.getModelName(), useCache);
                blocks.add(block);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (blocks != null) {
            for (int i = 0; i < blocks.size(); i++) {
                blocks.get(i).draw(canvas);
            }
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (blocks != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchedBlock = null;
                    // Searching from the end finds the block drawn last, so where blocks overlap
                    // the one on top wins.
                    for (int i = blocks.size() - 1; i >= 0; i--) {
                        MovableBlock b = blocks.get(i);
                        if (b.checkHit(event)) {
                            touchedBlock = b;
                            break;
                        }
                    }
                    break;
            }
            // Runs for every action, including the ACTION_DOWN just handled, so the chosen block
            // also receives the down event.
            if (touchedBlock != null) {
                touchedBlock.onTouch(event);
            }
        }

    }

    @Override
    public String getType() {
        return LayerTypes.blockType;
    }

    @Override
    public void release() {
        if (blocks != null) {
            for (int i = 0; i < blocks.size(); i++) {
                blocks.get(i).release();
            }
        }
    }

    /**
     * Assigns images by position: imgList[i] goes to block i. Surplus images are ignored, and
     * blocks beyond the array length get no overlay, so they draw nothing.
     */
    public void setImages(String[] imgList) {
        if (blocks != null && imgList != null) {
            for (int i = 0; i < blocks.size(); i++) {
                if (i < imgList.length) {
                    blocks.get(i).loadOverlay(imgList[i]);
                }
            }
        }
    }

}
