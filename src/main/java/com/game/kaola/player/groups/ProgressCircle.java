/*
 * Draws only a pie-shaped part of an image region, acting as a circular countdown. setPercentage
 * turns a 0 to 100 value into a ray from the center. It builds a polygon from the center, the top
 * middle, the corners passed going counterclockwise, and the point where the ray leaves the
 * rectangle. draw pauses the stage batch and renders that polygon with the separate
 * PolygonSpriteBatch given at construction. As the value rises, the visible area shrinks clockwise
 * from 12 o'clock: 0 shows the whole image and 25 hides the top-right quarter.
 */
package com.game.kaola.player.groups;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;

public class ProgressCircle extends Image{
	
    /**
     * Holds the polygon vertices as x,y pairs in the region's local pixels; null means nothing is
     * drawn.
     */
    float[] fv;
    Vector2 center;
    Vector2 progressPoint;
    Vector2 centerTop;
    Vector2 leftTop;
    Vector2 leftBottom;
    Vector2 rightBottom;
    Vector2 rightTop;
    PolygonSpriteBatch polyBatch;
    IntersectAt intersectAt;
    public enum IntersectAt{NONE,TOP,BOTTOM,LEFT,RIGHT}
    TextureRegion texture;

    public ProgressCircle(TextureRegion region,PolygonSpriteBatch batch) {
		super(region);
		setOrigin(getWidth()/2, getHeight()/2);
		texture = region;
		polyBatch = batch;
		// All reference points are local and taken from the size at construction, so later size
		// changes do not move them.
		center = new Vector2(getWidth()/2, getHeight()/2);
		centerTop = new Vector2(getWidth()/2, getHeight());
		leftTop = new Vector2(0, getHeight());
		leftBottom = new Vector2(0, 0);
		rightBottom = new Vector2(getWidth(), 0);
		rightTop = new Vector2(getWidth(), getHeight());
		progressPoint = new Vector2(getWidth()/2, getHeight()/2);
		
		setPercentage(0f);
		
		
	}
    
    /**
     * Tests the segment from the center to the given point against each edge in the order top,
     * bottom, left, right, and records the edge hit in intersectAt. At an exact corner the earlier
     * edge wins.
     */
    private Vector2 IntersectPoint(Vector2 intersectPoint){
    	Vector2 intersect = new Vector2();
    	if(Intersector.intersectSegments(leftTop, rightTop, center, intersectPoint, intersect)){
			intersectAt = IntersectAt.TOP;
			return intersect;
		}
		else if(Intersector.intersectSegments(leftBottom, rightBottom, center, intersectPoint, intersect)){
			intersectAt = IntersectAt.BOTTOM;
			return intersect;
		}
		else if(Intersector.intersectSegments(leftTop, leftBottom, center, intersectPoint, intersect)){
			intersectAt = IntersectAt.LEFT;
			return intersect;
		}
		else if(Intersector.intersectSegments(rightTop, rightBottom, center, intersectPoint, intersect)){
			intersectAt = IntersectAt.RIGHT;
			return intersect;
		}
		intersectAt = IntersectAt.NONE;
    	return null;
    }
    
    public void setPercentage(float degree){ // 0..100
    	// 0 maps to 90 degrees (straight up), and each percent turns the ray 3.6 degrees
    	// clockwise. For example, 25 gives 0 degrees, pointing right.
    	float angleNow = convertToRadians(90) - convertToRadians((360 * degree)/100);
    	// Using the larger side as the radius puts the end point beyond every edge, since half the
    	// diagonal is at most about 0.71 of the larger side.
    	float radius = (getWidth() > getHeight())?getWidth():getHeight();
    	float x = center.x + (float)(radius * Math.cos(angleNow));
    	float y = center.y + (float)(radius * Math.sin(angleNow));
    	Vector2 pointEdge = new Vector2(x,y);
    	
    	Vector2 itPoint = IntersectPoint(pointEdge);
    	if(intersectAt == IntersectAt.TOP){
    		// A top hit right of the middle happens at the start, so all corners are kept. A hit
    		// left of it happens near the end and leaves only the wedge back to the top middle.
    		if(itPoint.x >= getWidth()/ 2){
    			fv = new float[]{center.x, center.y,centerTop.x, centerTop.y,leftTop.x, leftTop.y,
 						   leftBottom.x, leftBottom.y, rightBottom.x,rightBottom.y, rightTop.x, rightTop.y, itPoint.x, itPoint.y};
    		}else{
    			fv = new float[]{center.x, center.y,centerTop.x, centerTop.y, itPoint.x, itPoint.y};
    		}
		}else if(intersectAt == IntersectAt.BOTTOM){
			fv = new float[]{center.x, center.y,centerTop.x, centerTop.y,leftTop.x, leftTop.y,
							   leftBottom.x, leftBottom.y, itPoint.x, itPoint.y};
		}else if(intersectAt == IntersectAt.LEFT){
			fv = new float[]{center.x, center.y,centerTop.x, centerTop.y,leftTop.x, leftTop.y, itPoint.x, itPoint.y};
		}else if(intersectAt == IntersectAt.RIGHT){
			fv = new float[]{center.x, center.y,centerTop.x, centerTop.y,leftTop.x, leftTop.y,
							   leftBottom.x, leftBottom.y, rightBottom.x,rightBottom.y, itPoint.x, itPoint.y};
		}else{
			fv = null;
		}
    }


	@Override
	public void draw(Batch batch, float parentAlpha) {

		if(fv == null) return;
		
		// Ending flushes the sprites the stage batch has queued, so actors drawn earlier stay
		// beneath the polygon. begin restarts the batch for later actors.
		batch.end();
		drawMe(batch);
		batch.begin();
	}
	
	public void drawMe(Batch batch){
		// Triangulates and builds new region and sprite objects on every draw.
		EarClippingTriangulator tri = new EarClippingTriangulator();
		ShortArray tv = tri.computeTriangles(fv);
		PolygonRegion polygonRegion = new PolygonRegion(texture, fv, tv.toArray());
		PolygonSprite polygonSprite = new PolygonSprite(polygonRegion);
		polygonSprite.setOrigin(getOriginX(), getOriginY());
		// The sprite is placed at the parent's position plus this actor's, so the actor must be
		// inside a group when drawn.
		polygonSprite.setPosition(getParent().getX()+getX(), getParent().getY()+getY());
		polygonSprite.setRotation(getRotation());
		polygonSprite.setColor(getColor());
		polygonSprite.setSize(getWidth(), getHeight());
		polyBatch.begin();
		// Sharing the stage batch's projection keeps the polygon in the same coordinates as the
		// other actors.
		polyBatch.setProjectionMatrix(batch.getProjectionMatrix());
		polygonSprite.draw(polyBatch);
		polyBatch.end();
	}
	
	float convertToDegrees(float radians){
		return radians * 57.29578f;
	}
	float convertToRadians(float degree){
		// The factor is pi/180, so 90 becomes about 1.5708.
		return degree * 0.017453292f;
	}
}
