/*
 * Plain mutable holder of game counters and a label. toString joins them in short form, for
 * example "s = 10, fi = 2, a = 3, mp = 5, cp = 8, gsp = 1, gl = " when the label is empty.
 */
package unnamed;

import com.rennedor.util.Settings;

public final class ScoreState
{
	public int	   score;
	public int	   attempts;
	public int	   maxPower;
	public int	   capacity;
	public int	   fillIndex;
	public int	   gripSpeed;
	public String label	= "";
	
	public ScoreState(final Settings owner)
	{
	}
	
	public final String toString()
	{
		return new StringBuffer()
							   .append("s = ")
							   .append(score)
							   .append(", fi = ")
							   .append(fillIndex)
							   .append(", a = ")
							   .append(attempts)
							   .append(", mp = ")
							   .append(maxPower)
							   .append(", cp = ")
							   .append(capacity)
							   .append(", gsp = ")
							   .append(gripSpeed)
							   .append(", gl = ")
							   .append(label)
							   .toString();
	}
}
