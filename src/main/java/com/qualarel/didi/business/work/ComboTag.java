/*
 * Plain holder for one tag chip: an id, its display text and three flags. ComboTagSelectAdapter
 * reads the flags. custom turns the chip into the add-your-own entry, removable shows its close
 * button, and selected picks the highlighted background. ComboTagAdapter uses only the text.
 */
package com.qualarel.didi.business.work;

public class ComboTag {
	
	private String tagId;
	private String text;
	private boolean removable;
	private boolean custom;
	private boolean selected;

	public ComboTag(){
	}
	
	public ComboTag(String tagId, String text, boolean removable,
			boolean custom, boolean selected) {
		this.tagId = tagId;
		this.text = text;
		this.removable = removable;
		this.custom = custom;
		this.selected = selected;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isRemovable() {
		return removable;
	}

	public void setRemovable(boolean removable) {
		this.removable = removable;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
