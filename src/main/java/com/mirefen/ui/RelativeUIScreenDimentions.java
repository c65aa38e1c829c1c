package com.mirefen.ui;

/**
 * Returns stage-space edges of the visible area when the virtual stage is scaled uniformly and
 * centred, so any bars split equally on both sides. Results truncate to int.
 */
public class RelativeUIScreenDimentions {

	/**
	 * returns the absolute lowest point of the near plane
	 * of a view matrix based on given measurements<br>
	 * The stage provides us with the virtual width and height.
	 * 
	 * @param virtualWidth
	 * @param virtualHeight
	 * @param realScreenWidth
	 * @param realScreenHeight
	 * @return the absolute lowest point of the near plane
	 * of a view matrix
	 */
	public static final int getAbsuloteOriginY(
			final int virtualWidth,
			final int virtualHeight,
			final int realScreenWidth,
			final int realScreenHeight){
		
		// Equal aspect ratios take the letterbox branch with a bar of 0, giving 0.
		int absoluteViewPortLimit = 0;
		
		//check if we have pillared (left and right bars) image
		if( (float) realScreenWidth/realScreenHeight > (float) virtualWidth/virtualHeight){
			//have pillared
			absoluteViewPortLimit = 0;
			
		}else{
			
			//have letterbox (top and bottom bars)
			//measure the size of the bars
			//we assume ortho projection..so just use the absolin value
			float virtual_absolute_H = virtualWidth * ((float)realScreenHeight/realScreenWidth);
			
			// For example, virtual 480 x 800 on 1080 x 2160 gives full height 480 * 2 = 960, bar
			// (960 - 800) / 2 = 80 and origin -80.
			float single_scissor = (virtual_absolute_H - virtualHeight)/2;
			absoluteViewPortLimit = -(int)single_scissor;
			
		}
		
		return absoluteViewPortLimit;
	}
	
	/**
	 * returns the absolute 0 point of the near plane
	 * of a view matrix based on given measurements<br>
	 * The stage provides us with the virtual width and height.
	 * 
	 * @param virtualWidth
	 * @param virtualHeight
	 * @param realScreenWidth
	 * @param realScreenHeight
	 * @return the absolute leftmost point of the near plane
	 * of a view matrix
	 */
	public static final int getAbsuloteOriginX(
			final int virtualWidth,
			final int virtualHeight,
			final int realScreenWidth,
			final int realScreenHeight){
		
		int absoluteViewPortLimit = 0;
		
		//check if we have pillared (left and right bars) image
		if( (float) realScreenWidth/realScreenHeight > (float) virtualWidth/virtualHeight){
		
			//have pillared (left and right bars)
			//measure the size of the bars
			//we assume ortho projection..so just use the absolin value
			float virtual_absolute_W = virtualHeight*((float)realScreenWidth/realScreenHeight);
			
			// For example, virtual 480 x 800 on 1200 x 1600 gives full width 800 * 0.75 = 600, bar
			// 60 and origin -60.
			float single_scissor = (virtual_absolute_W - virtualWidth)/2;
			absoluteViewPortLimit = -(int)single_scissor;
			
		}else{
			//have letterbox (top and bottom bars)
			absoluteViewPortLimit = 0;
		}
		
		return absoluteViewPortLimit;
	}
	
	/**
	 * returns the absolute height limit of the near plane
	 * of a view matrix based on given measurements<br>
	 * The stage provides us with the virtual width and height.
	 * 
	 * @param virtualWidth
	 * @param virtualHeight
	 * @param realScreenWidth
	 * @param realScreenHeight
	 * @return the absolute highest point of the near plane
	 * of a view matrix
	 */
	public static final int getAbsuloteEndY(
			final int virtualWidth,
			final int virtualHeight,
			final int realScreenWidth,
			final int realScreenHeight){
		
		int absoluteViewPortLimit = virtualHeight;
		
		//check if we have pillared (left and right bars) image
		if( (float) realScreenWidth/realScreenHeight > (float) virtualWidth/virtualHeight){
			//have pillared
			absoluteViewPortLimit = virtualHeight;
			
		}else{
			
			//have letterbox (top and bottom bars)
			//measure the size of the bars
			//we assume ortho projection..so just use the absolin value
			float virtual_absolute_H = virtualWidth * ((float)realScreenHeight/realScreenWidth);
			
			float single_scissor = (virtual_absolute_H - virtualHeight)/2;
			absoluteViewPortLimit = virtualHeight;

			// The same bar as in getAbsuloteOriginY is added above the stage: 800 + 80 = 880 in
			// that example.
			absoluteViewPortLimit = absoluteViewPortLimit+(int)single_scissor;
			
		}
		
		return absoluteViewPortLimit;
	}
	
	/**
	 * returns the absolute width limit of the near plane
	 * of a view matrix based on given measurements<br>
	 * The stage provides us with the virtual width and height.
	 * 
	 * @param virtualWidth
	 * @param virtualHeight
	 * @param realScreenWidth
	 * @param realScreenHeight
	 * @return the absolute rightmost point of the near plane
	 * of a view matrix
	 */
	public static final int getAbsuloteEndX(
			final int virtualWidth,
			final int virtualHeight,
			final int realScreenWidth,
			final int realScreenHeight){
		
		int absoluteViewPortLimit = virtualWidth;
		
		//check if we have pillared (left and right bars) image
		if( (float) realScreenWidth/realScreenHeight > (float) virtualWidth/virtualHeight){
		
			//have pillared (left and right bars)
			//measure the size of the bars
			//we assume ortho projection..so just use the absolin value
			float virtual_absolute_W = virtualHeight*((float)realScreenWidth/realScreenHeight);
			
			float single_scissor = (virtual_absolute_W - virtualWidth)/2;
			absoluteViewPortLimit = virtualWidth;

			// The bar is added past the right edge: 480 + 60 = 540 for 1200 x 1600.
			absoluteViewPortLimit = absoluteViewPortLimit+(int)single_scissor;
			
		}
		
		return absoluteViewPortLimit;
	}
}
