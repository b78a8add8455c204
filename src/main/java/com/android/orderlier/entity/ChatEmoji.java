package com.android.orderlier.entity;

/**
 * An emoji of the face panel: its resource id, its text and its face name.
 */
public class ChatEmoji {
	private int id;
	private String character;
	private String faceName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCharacter() {
		return character;
	}

	public void setCharacter(String character) {
		this.character = character;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

}
