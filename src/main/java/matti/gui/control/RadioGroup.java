/*
 * Keeps a set of IconCheckBoxes mutually exclusive. Each added box reports toggles to this group.
 * When one becomes checked, every other box is unchecked; unchecking a box changes nothing.
 */
package matti.gui.control;

import java.util.Enumeration;

import matti.Geometry;
import matti.util.ObjectList;

public class RadioGroup extends Geometry implements IconCheckBoxListener {
	
	ObjectList buttons = new ObjectList();
	
	public void addButton (IconCheckBox button) {
		button.addListener(this);
		buttons.add(button);
	}
	
	public void onToggle (IconCheckBox button) {
		if(button.isChecked()) {
			Enumeration enumeration = buttons.enumerate();
			while(enumeration.hasMoreElements()) {
				CheckBox other = (IconCheckBox) enumeration.nextElement();
				if(other != button) {
					other.setChecked(false);
				}
			}
		}
	}

}
