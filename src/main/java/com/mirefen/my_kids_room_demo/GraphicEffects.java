/*
 * Static helpers that change the materials of a ModelInstance in place. Culling and blending go to
 * every material, while texture swaps replace the diffuse texture of either the first material or
 * one found by id.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

public class GraphicEffects {

	public static void disableFaceCulling(ModelInstance instance){
		for(Material m:instance.materials){
			// GL_NONE culling draws both sides of every face.
			m.set(IntAttribute.createCullFace(GL20.GL_NONE));
		}
	}
	
	public static void setTransparency(ModelInstance instance, float alpha){
		for(Material m:instance.materials){
			// Standard alpha blending; alpha is the material's opacity, from 0 invisible to 1
			// opaque.
			m.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, alpha));
		}
	}
	
	static public void setNewTiledTexture(ModelInstance instance, Texture newTexture){
		// The wrap mode is set on the Texture itself, so it applies wherever that texture is used,
		// not only in this instance.
		newTexture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		final TextureAttribute textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, newTexture);

		// Only the first material gets the texture; the libGDX Array throws if the instance has no
		// materials.
		final Material material = instance.materials.get(0);
		material.set(textureAttribute);
	}
	
	public static void setNewTexture(ModelInstance instance, Texture newTexture){
		final TextureAttribute textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, newTexture);

		final Material material = instance.materials.get(0);
		material.set(textureAttribute);
	}
	
	public static void setNewTexture(ModelInstance instance, Texture newTexture, String material_name){
		final TextureAttribute textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, newTexture);

		final Material material = instance.getMaterial(material_name);
		material.set(textureAttribute);
	}
	
	public static void setNewTexture(ModelInstance instance, TextureRegion newTexture, String material_name){
		// The region's UV bounds, flip included, are carried into the attribute, so only that part
		// of the texture is mapped.
		final TextureAttribute textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, newTexture);

		final Material material = instance.getMaterial(material_name);
		material.set(textureAttribute);
	}
	
}
