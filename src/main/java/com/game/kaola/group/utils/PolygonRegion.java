/*
 * Converts polygon vertices, given in pixels inside a texture region, to texture UV coordinates
 * once in the constructor. Vertices are read as x,y pairs, and the vertex and triangle arrays are
 * stored as the same objects that were passed in.
 */
package com.game.kaola.group.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PolygonRegion {
    final TextureRegion region;
    final float[] vertices;
    final short[] triangles;
    final float[] textureCoords;

    public PolygonRegion(TextureRegion region, float[] vertices, short[] triangles) {

        this.region = region;
        this.vertices = vertices;
        this.triangles = triangles;

        final float u = region.getU();
        final float v = region.getV();
        final float uvWidth = region.getU2() - u;
        final float uvHeight = region.getV2() - v;
        final float regionWidth = region.getRegionWidth();
        final float regionHeight = region.getRegionHeight();

        // Calculate the UV coordinates for each vertex
        textureCoords = new float[vertices.length];
        // After these clamps max equals vertices.length, which is also the length of
        // textureCoords.
        int max = vertices.length;
        if (max>textureCoords.length) max=textureCoords.length;
        if(0==max) max=textureCoords.length;
        if (max>vertices.length) max=vertices.length;

        for (int i = 0; i < max; i += 2) {
            // x scales across the region's U span: with regionWidth 100, an x of 50 gives u plus
            // half of uvWidth.
            textureCoords[i] = u + uvWidth * (vertices[i] / regionWidth);
            if((i+1) < max) {
                // y is flipped: y 0 maps to v + uvHeight, and y equal to regionHeight maps to v.
                textureCoords[i + 1] = v + uvHeight * (1 - vertices[i + 1] / regionHeight);
            }else {
                // An odd-length array ends with an x that has no y, and its V slot stays 0.
                break;
            }
        }
    }

    public float[] getVertices() {
        return vertices;
    }

    public short[] getTriangles() {
        return triangles;
    }

    public float[] getTextureCoords() {
        return textureCoords;
    }

    public TextureRegion getRegion() {
        return region;
    }
}
