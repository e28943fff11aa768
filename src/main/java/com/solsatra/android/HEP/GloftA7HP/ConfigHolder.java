/*
 * Stores a minimum, maximum, label and tooltip, each written through a public setter. Only the
 * maximum has a public getter; the other getters are private, so outside code cannot read those
 * three back.
 */
package com.solsatra.android.HEP.GloftA7HP;

public final class ConfigHolder
{
	private int minimum;

	private int maximum;
	private String label;
	private String tooltip;

	private int getMinimum()
	{
		return minimum;
	}

	private String getLabel()
	{
		return label;
	}

	private String getTooltip()
	{
		return tooltip;
	}

	public final int getMaximum()
	{
		return maximum;
	}

	public final void setMinimum(int minimum)
	{
		this.minimum = minimum;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final void setMaximum(int maximum)
	{
		this.maximum = maximum;
	}

	public final void setTooltip(String tooltip)
	{
		this.tooltip = tooltip;
	}

}
