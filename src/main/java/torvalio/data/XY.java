/*
 * Holds a pair of float values, x and y. Each accessor uses a plain field until a bindable
 * FloatVariable is requested; after that the variable holds the value.
 */
package torvalio.data;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;

/**
 * Holder for an X, Y pair.
 */
@Public
public class XY extends FXBase implements FXObject
{
	/**
	 * Inherited count plus two once VCNT$() has computed it; -1 means not computed.
	 */
	public static int VCNT$ = -1;
	public static int VOFF$x = 0;
	public static int VOFF$y = 1;
	/**
	 * Bit 1 marks x and bit 2 marks y as explicitly set.
	 */
	int VFLGS$0 = 0;

	/**
	 * Magnitude along the X axis.
	 */
	@Public
	@SourceName("x")
	public float $x = 0.0F;
	@Public
	@SourceName("x")
	public FloatVariable loc$x;

	/**
	 * Magnitude along the Y axis.
	 */
	@Public
	@SourceName("y")
	public float $y = 0.0F;
	@Public
	@SourceName("y")
	public FloatVariable loc$y;

	public static int VCNT$()
	{
		if (VCNT$ == -1)
		{
			// x and y take the last two slots. If FXBase.VCNT$() returned 0, VCNT$ would be 2,
			// with x at 0 and y at 1.
			VCNT$ = FXBase.VCNT$() + 2;
			VOFF$x = VCNT$ - 2;
			VOFF$y = VCNT$ - 1;
		}
		return VCNT$;
	}

	public int count$()
	{
		return VCNT$();
	}

	@Public
	public float get$x()
	{
		if (loc$x != null)
		{
			return loc$x.getAsFloat();
		}
		return $x;
	}

	@Public
	public float set$x(float value)
	{
		// Setting the flag first keeps applyDefaults$ from overwriting an explicit x.
		VFLGS$0 |= 1;
		if (loc$x != null)
		{
			return loc$x.setAsFloat(value);
		}
		$x = value;
		return value;
	}

	@Public
	public FloatVariable loc$x()
	{
		if (loc$x == null)
		{
			// Seeded from $x; afterwards the field is bypassed.
			loc$x = FloatVariable.make($x);
		}
		return loc$x;
	}

	@Public
	public float get$y()
	{
		if (loc$y != null)
		{
			return loc$y.getAsFloat();
		}
		return $y;
	}

	@Public
	public float set$y(float value)
	{
		VFLGS$0 |= 2;
		if (loc$y != null)
		{
			return loc$y.setAsFloat(value);
		}
		$y = value;
		return value;
	}

	@Public
	public FloatVariable loc$y()
	{
		if (loc$y == null)
		{
			loc$y = FloatVariable.make($y);
		}
		return loc$y;
	}

	@Override
	public boolean isInitialized$(int varNum$)
	{
		// Needs VCNT$ already computed. Index VCNT$ - 1 gives local index 1, which tests bit 2 for
		// y.
		int varLocalNum$ = varNum$ - (VCNT$ - 2);
		if (varLocalNum$ < 0)
		{
			return super.isInitialized$(varNum$);
		}
		int varBit$ = varLocalNum$ & 0x1f;
		int varWord$ = VFLGS$0;
		return (varWord$ & 1 << varBit$) != 0;
	}

	@Override
	public void applyDefaults$(int varNum$)
	{
		// -2 is x and -1 is y. Defaults apply only to unset properties that already have a
		// location.
		switch (varNum$ - VCNT$)
		{
			case -2:
				if ((VFLGS$0 & 1) == 0 && loc$x != null)
				{
					loc$x.setDefault();
				}
				return;
			case -1:
				if ((VFLGS$0 & 2) == 0 && loc$y != null)
				{
					loc$y.setDefault();
				}
				return;
			default:
				super.applyDefaults$(varNum$);
				return;
		}
	}

	@Override
	public Location loc$(int varNum$)
	{
		switch (varNum$ - VCNT$)
		{
			case -2:
				return loc$x();
			case -1:
				return loc$y();
			default:
				return super.loc$(varNum$);
		}
	}

	/**
	 * Adds triggers, applies defaults, then completes, in that order.
	 */
	public void initialize$()
	{
		addTriggers$();
		applyDefaults$();
		complete$();
	}

	public XY()
	{
		this(false);
		initialize$();
	}

	/**
	 * Skips initialize$, leaving triggers, values and complete$ to the caller.
	 */
	public XY(boolean dummy)
	{
		super(dummy);
	}
}
