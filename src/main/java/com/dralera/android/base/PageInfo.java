/*
 * Serializable holder for a page entry's title, sequence, level and selected flag, with a getter
 * and a setter for each. Until they are set, the fields read null, 0, 0 and false. Serializable
 * lets instances be stored in a Bundle or Intent extras.
 */
package com.dralera.android.base;

import java.io.Serializable;

public class PageInfo implements Serializable
{
    private String title;
    private int sequence;
    private int level;
    private boolean selected;

    public int getLevel() 
    {
		return level;
	}

    public void setLevel(int level) 
    {
		this.level = level;
	}
    
	public int getSequence()
    {
		return sequence;
	}
	
    public void setSequence(int sequence)
    {
		this.sequence = sequence;
	}
	
    public String getTitle()
    {
		return title;
	}
	
    public void setTitle(String title)
    {
		this.title = title;
	}
	
    public boolean isSelected()
    {
		return selected;
	}
	
    public void setSelected(boolean selected)
    {
		this.selected = selected;
	}
}
