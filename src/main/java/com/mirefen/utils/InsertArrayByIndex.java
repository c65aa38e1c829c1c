/*
 * Inserts items so an Array stays sorted ascending by getIndex.
 */
package com.mirefen.utils;

import com.badlogic.gdx.utils.Array;

public class InsertArrayByIndex {
	public static void insertByIndex(Array arr, ArrayIndexedItem item){
		if(arr.size==0)
			arr.add(item);
		else{
			for (int i = 0; i < arr.size; i++) {
				// Strict > places equal keys after existing ones, preserving insertion order.
				if(((ArrayIndexedItem)arr.get(i)).getIndex()>item.getIndex()){
					arr.insert(i, item);
					return;
				}
			}
			arr.add(item);			
		}
	}

}
