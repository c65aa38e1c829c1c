/*
 * Draws a scene2d actor whose image is the current frame of an animation. Each draw call advances
 * the actor's own clock by the frame delta, then draws that frame with the actor's position,
 * origin, scale, rotation and color, with alpha multiplied by the parent's alpha.
 */
package com.mirefen.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedActor extends Actor {

	/** {@link Animation} of this {@link AnimatedActor} */
	Animation<TextureRegion> animation;
	/**
	 * Seconds gathered across draw calls, so the animation advances only while the actor is being
	 * drawn.
	 */
	float elpassTime = 0f;
	float timeoffset = 0;
	
	public AnimatedActor(Animation<TextureRegion> a) {
		animation = a;
	}
	
	public AnimatedActor(Animation<TextureRegion> a, float offset) {
		animation = a;
		timeoffset = offset;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		elpassTime = elpassTime + Gdx.graphics.getDeltaTime();

		// The parent's alpha fades this actor with its group.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		if (animation
				.getKeyFrame(elpassTime) instanceof TextureAtlas.AtlasRegion) {
			TextureAtlas.AtlasRegion tempA = (TextureAtlas.AtlasRegion) animation
					.getKeyFrame(elpassTime+timeoffset);
			// Regions packed with whitespace trimmed carry offsets, added here so the frame sits
			// where it would in the untrimmed image.
			batch.draw(tempA, getX() + tempA.offsetX, getY() + tempA.offsetY,
					getOriginX(), getOriginY(), tempA.getRegionWidth(),
					tempA.getRegionHeight(), getScaleX(), getScaleY(),
					getRotation());
		} else {
			batch.draw(animation.getKeyFrame(elpassTime),
					getX(), getY(), getOriginX(), getOriginY(),
					animation.getKeyFrame(elpassTime)
							.getRegionWidth(),
					animation.getKeyFrame(elpassTime)
							.getRegionHeight(), getScaleX(), getScaleY(),
					getRotation());
		}
		
	}
	
	
}
