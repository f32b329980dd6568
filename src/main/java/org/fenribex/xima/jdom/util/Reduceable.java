/*
 * Declares whether and how an object reduces, and how its sections are keyed, sized and ended.
 */
package org.fenribex.xima.jdom.util;

public interface Reduceable {

	public boolean isReduceable();
	
	public boolean reduce();
	
	public boolean usesSections();
	
	public Object getSectionKey();
	
	public int getSectionSize();
	
	public boolean isLastSection();
}
