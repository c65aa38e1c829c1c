/*
 * Draws one label into a 256x256 offscreen frame buffer so text can serve as a texture. The
 * constructors build a stage sized to the buffer, with one table filling it and holding the label.
 * updateText changes the label, render redraws it into the buffer, and getTexture or
 * getTextureRegion hand out the buffer's texture.
 */
package com.mirefen.my_kids_room_demo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.mirefen.ui.UIelementResizer;

public class TextToTexture {
	static final int BUFFER_WIDTH = 256;
	static final int BUFFER_HEIGHT = 256;
	static final Color DEFUALT_txt_COLOR = new Color(1F, 1F, 1F, 1F);
	BitmapFont font;
	FrameBuffer fbo;
	Stage fboStage;
	Table table;
	Label label;
	Skin skin;
	String txt = "TextToTexture";
	
	
	TextToTexture(BitmapFont font){
		this.font = font;
		// An RGBA colour buffer with no depth buffer.
		fbo = new FrameBuffer(Format.RGBA8888, BUFFER_WIDTH, BUFFER_HEIGHT, false);
		fboStage = new Stage(new FitViewport(BUFFER_WIDTH,BUFFER_HEIGHT));
		table = new Table();
		table.setFillParent(true);
		// White text in the given font; the skin field stays null here, just as font does in the
		// other constructor.
		label = new Label(txt, new LabelStyle(font,DEFUALT_txt_COLOR));
		UIelementResizer.resizeLable(label, BUFFER_WIDTH,BUFFER_HEIGHT, 2F);
		table.add(label);
		fboStage.addActor(table);
		
	}
	
	TextToTexture(Skin skin){
		this.skin = skin;
		fbo = new FrameBuffer(Format.RGBA8888, BUFFER_WIDTH, BUFFER_HEIGHT, false);
		fboStage = new Stage(new FitViewport(BUFFER_WIDTH,BUFFER_HEIGHT));
		table = new Table();
		table.setFillParent(true);
		label = new Label(txt, skin);
		UIelementResizer.resizeLable(label, BUFFER_WIDTH,BUFFER_HEIGHT, 2F);
		table.add(label);
		fboStage.addActor(table);
		
	}
	
	public void render(){
		// New text reaches the texture only once this runs on the GL thread; the clear colour
		// paints a grey background behind the text.
		fbo.begin();
		Gdx.graphics.getGL20().glClearColor(0.3F,0.3F,0.3F,1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		fboStage.act(Gdx.graphics.getDeltaTime());
		fboStage.draw();
		fbo.end();
	}
	
	public void updateText(String txt){
		this.txt = txt;
		label.setText(txt);
	}
	
	public Texture getTexture(){
		// The same texture object on every call; its pixels change with each render.
		return fbo.getColorBufferTexture();
	}

	public TextureRegion getTextureRegion() {
		// the frame buffer texture is upside down
		TextureRegion tr = new TextureRegion(fbo.getColorBufferTexture());
		// Each call makes a new region over the same texture.
		tr.flip(false, true);
		return tr;
	}

	/**
	 * Frees the frame buffer and the stage with its batch; the font and skin belong to the caller.
	 */
	public void dispose(){
		fbo.dispose();
		fboStage.dispose();
	}
}
