/*
 * Lays out a top and a bottom UI component in a vertically split JSplitPane and keeps its divider
 * in step with the "divider" attribute in both directions. userInit$ creates the pane, places both
 * components, applies the divider and then attaches a property listener that copies divider moves
 * back into "divider". Change triggers on divider, top and bottom push later attribute changes
 * into the pane. A script-private lock flag keeps the copy-back from turning into a second
 * setDividerLocation call. highlight and gather delegate to the two children.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 *	Provides a sliding divider to resize the two contained
 *	components.
 */
@Public
public class HorizontalSplit extends UIComponent implements FXObject {
	/**
	 * Attribute count including inherited ones; -1 until VCNT$() computes it and the five offsets.
	 */
	public static int VCNT$ = -1;
	public static int VOFF$torvalio$container$HorizontalSplit$jSplitPane = 0;
	public static int VOFF$divider = 1;
	public static int VOFF$torvalio$container$HorizontalSplit$lock = 2;
	public static int VOFF$top = 3;
	public static int VOFF$bottom = 4;
	/**
	 * Bits: 1 = jSplitPane, 2 = divider, 4 = lock, 8 = top, 0x10 = bottom; set by each setter and
	 * checked by applyDefaults$.
	 */
	int VFLGS$0 = 0;
	@ScriptPrivate
	@SourceName("jSplitPane")
	public JSplitPane $torvalio$container$HorizontalSplit$jSplitPane = null;
	@Public
	@SourceName("divider")
	public IntVariable loc$divider = IntVariable.make();
	/**
	 * True only while the property listener is writing the pane's divider position into "divider".
	 */
	@ScriptPrivate
	@SourceName("lock")
	public boolean $torvalio$container$HorizontalSplit$lock = false;
	@Public
	@SourceName("top")
	public ObjectVariable<UIComponent> loc$top = ObjectVariable.make();
	@Public
	@SourceName("bottom")
	public ObjectVariable<UIComponent> loc$bottom = ObjectVariable.make();
	/**
	 * Init map for the local listener class; it remains null until that class's static initializer
	 * runs during its first use in userInit$.
	 */
	static short[] MAP$PropertyChangeListener$anon1;

	@Override
	@Public
	public JComponent getJComponent() {
		return get$torvalio$container$HorizontalSplit$jSplitPane();
	}

	@Override
	@Public
	public boolean highlight(String val) {
		// Tries top first and stops at the first match, so bottom is searched only when top is
		// null or has no match.
		if (get$top() != null && get$top().highlight(val)) {
			return true;
		}
		if (get$bottom() != null && get$bottom().highlight(val)) {
			return true;
		}
		return false;
	}

	@Override
	@Public
	public DataTree gather() {
		// Builds a DataTree named "HorizontalSplit" and puts each child's gathered tree under the
		// "top" and "bottom" nodes. A missing node sends that child's tree into a discarded
		// temporary sequence.
		DataTree me = null;
		DataTree tree = new DataTree(true);
		tree.addTriggers$();
		int count = tree.count$();
		int nameOffset = DataTree.VOFF$name;
		for (int i = 0; i < count; i++) {
			if (i == nameOffset) {
				tree.set$name("HorizontalSplit");
			} else {
				tree.applyDefaults$(i);
			}
		}
		tree.complete$();
		me = tree;
		DataTree topNode = me != null ? me.node("top") : null;
		(topNode != null ? topNode.loc$children()
				: SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
				.insert(get$top() != null ? get$top().gather() : null);
		DataTree bottomNode = me != null ? me.node("bottom") : null;
		(bottomNode != null ? bottomNode.loc$children()
				: SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
				.insert(get$bottom() != null ? get$bottom().gather() : null);
		return me;
	}

	/**
	 * If UIComponent.VCNT$() returned 10, VCNT$ becomes 15 and jSplitPane, divider, lock, top and
	 * bottom get offsets 10 to 14.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			VCNT$ = UIComponent.VCNT$() + 5;
			VOFF$torvalio$container$HorizontalSplit$jSplitPane = VCNT$ - 5;
			VOFF$divider = VCNT$ - 4;
			VOFF$torvalio$container$HorizontalSplit$lock = VCNT$ - 3;
			VOFF$top = VCNT$ - 2;
			VOFF$bottom = VCNT$ - 1;
		}
		return VCNT$;
	}

	@Override
	public int count$() {
		return VCNT$();
	}

	@ScriptPrivate
	public JSplitPane get$torvalio$container$HorizontalSplit$jSplitPane() {
		return $torvalio$container$HorizontalSplit$jSplitPane;
	}

	@ScriptPrivate
	public JSplitPane set$torvalio$container$HorizontalSplit$jSplitPane(JSplitPane value) {
		VFLGS$0 |= 1;
		$torvalio$container$HorizontalSplit$jSplitPane = value;
		return value;
	}

	/**
	 * The field is a plain reference, so a variable holding its current value is made on each
	 * call.
	 */
	@ScriptPrivate
	public ObjectVariable<JSplitPane> loc$torvalio$container$HorizontalSplit$jSplitPane() {
		return ObjectVariable.make($torvalio$container$HorizontalSplit$jSplitPane);
	}

	@Public
	public int get$divider() {
		return loc$divider.getAsInt();
	}

	@Public
	public int set$divider(int value) {
		VFLGS$0 |= 2;
		return loc$divider.setAsInt(value);
	}

	@Public
	public IntVariable loc$divider() {
		return loc$divider;
	}

	@ScriptPrivate
	public boolean get$torvalio$container$HorizontalSplit$lock() {
		return $torvalio$container$HorizontalSplit$lock;
	}

	@ScriptPrivate
	public boolean set$torvalio$container$HorizontalSplit$lock(boolean value) {
		VFLGS$0 |= 4;
		$torvalio$container$HorizontalSplit$lock = value;
		return value;
	}

	/**
	 * Wraps the current lock value in a variable made on each call.
	 */
	@ScriptPrivate
	public BooleanVariable loc$torvalio$container$HorizontalSplit$lock() {
		return BooleanVariable.make($torvalio$container$HorizontalSplit$lock);
	}

	@Public
	public UIComponent get$top() {
		return loc$top.get();
	}

	@Public
	public UIComponent set$top(UIComponent value) {
		VFLGS$0 |= 8;
		return loc$top.set(value);
	}

	@Public
	public ObjectVariable<UIComponent> loc$top() {
		return loc$top;
	}

	@Public
	public UIComponent get$bottom() {
		return loc$bottom.get();
	}

	@Public
	public UIComponent set$bottom(UIComponent value) {
		VFLGS$0 |= 0x10;
		return loc$bottom.set(value);
	}

	@Public
	public ObjectVariable<UIComponent> loc$bottom() {
		return loc$bottom;
	}

	@Override
	public boolean isInitialized$(int varNum$) {
		// With VCNT$ = 15, top's number 13 gives local index 3 and mask 8, matching set$top's bit;
		// numbers below 10 go to the superclass.
		int varLocalNum$ = varNum$ - (VCNT$ - 5);
		if (varLocalNum$ < 0) {
			return super.isInitialized$(varNum$);
		}
		int varBit$ = varLocalNum$ & 0x1f;
		int varWord$ = VFLGS$0;
		return (varWord$ & 1 << varBit$) != 0;
	}

	@Override
	public void applyDefaults$(int varNum$) {
		switch (varNum$ - VCNT$) {
			// jSplitPane has no default; userInit$ assigns it.
			case -5:
				return;
			case -4:
				if ((VFLGS$0 & 2) == 0) {
					loc$divider.setDefault();
				}
				return;
			case -3:
				if ((VFLGS$0 & 4) == 0) {
					// Going through the setter marks bit 4 as well as storing false.
					set$torvalio$container$HorizontalSplit$lock(false);
				}
				return;
			case -2:
				if ((VFLGS$0 & 8) == 0) {
					loc$top.setDefault();
				}
				return;
			case -1:
				if ((VFLGS$0 & 0x10) == 0) {
					loc$bottom.setDefault();
				}
				return;
			default:
				super.applyDefaults$(varNum$);
				return;
		}
	}

	@Override
	public Location loc$(int varNum$) {
		switch (varNum$ - VCNT$) {
			case -5:
				return loc$torvalio$container$HorizontalSplit$jSplitPane();
			case -4:
				return loc$divider();
			case -3:
				return loc$torvalio$container$HorizontalSplit$lock();
			case -2:
				return loc$top();
			case -1:
				return loc$bottom();
			default:
				return super.loc$(varNum$);
		}
	}

	/**
	 * Returns null if the listener class has not yet been initialized.
	 */
	public static short[] GETMAP$PropertyChangeListener$anon1() {
		return MAP$PropertyChangeListener$anon1;
	}

	@Override
	public void initialize$() {
		addTriggers$();
		applyDefaults$();
		complete$();
	}

	/**
	 * Runs the flag-taking constructor, then triggers, defaults and completion.
	 */
	public HorizontalSplit() {
		this(false);
		initialize$();
	}

	@Override
	public void addTriggers$() {
		super.addTriggers$();
		// Ids select the branch in _SBECL: 0 handles divider, 1 handles top and 2 handles bottom.
		loc$divider().addChangeListener(new _SBECL<>(0, this, null, null));
		loc$top().addChangeListener(new _SBECL<>(1, this, null, null));
		loc$bottom().addChangeListener(new _SBECL<>(2, this, null, null));
	}

	public HorizontalSplit(boolean dummy) {
		super(dummy);
	}

	@Override
	public void userInit$() {
		super.userInit$();
		PropertyChangeListener listener = null;
		set$torvalio$container$HorizontalSplit$jSplitPane(new JSplitPane());
		if (get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
			// VERTICAL_SPLIT stacks the two components one above the other with a horizontal
			// divider, matching the top and bottom names.
			get$torvalio$container$HorizontalSplit$jSplitPane().setOrientation(JSplitPane.VERTICAL_SPLIT);
		}
		Component bottomComponent = get$bottom() != null ? get$bottom().getJComponent() : null;
		if (get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
			get$torvalio$container$HorizontalSplit$jSplitPane().setBottomComponent(bottomComponent);
		}
		Component topComponent = get$top() != null ? get$top().getJComponent() : null;
		if (get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
			get$torvalio$container$HorizontalSplit$jSplitPane().setTopComponent(topComponent);
		}
		if (get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
			// Runs before the listener is attached, so this first placement is not copied back
			// into "divider".
			get$torvalio$container$HorizontalSplit$jSplitPane().setDividerLocation(get$divider());
		}
		if (get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
			get$torvalio$container$HorizontalSplit$jSplitPane().setOpaque(false);
		}
		// Copies the divider position back into "divider" when the user drags it.
		@Static
		@ScriptPrivate
		final class PropertyChangeListener$anon1 extends FXBase implements FXObject, PropertyChangeListener {
			public static int VCNT$ = -1;
			public HorizontalSplit accessOuterField$;

			static {
				// makeInitMap$ gets this class's count and no entries.
				HorizontalSplit.MAP$PropertyChangeListener$anon1 = FXBase.makeInitMap$(VCNT$(), new int[0]);
			}

			@Public
			public void propertyChange(PropertyChangeEvent evt) {
				// On a change to the last-divider-location property, reads the pane's current
				// divider location. For example, if the user drags the divider to 200, "divider"
				// becomes 200, and the divider trigger sees the lock set and skips calling
				// setDividerLocation(200) again.
				Object watchedProperty = JSplitPane.LAST_DIVIDER_LOCATION_PROPERTY;
				String propertyName = evt != null ? evt.getPropertyName() : null;
				if (propertyName != null ? propertyName.equals(watchedProperty) : false) {
					accessOuter$().set$torvalio$container$HorizontalSplit$lock(true);
					accessOuter$()
							.set$divider(accessOuter$().get$torvalio$container$HorizontalSplit$jSplitPane() != null
							? accessOuter$().get$torvalio$container$HorizontalSplit$jSplitPane().getDividerLocation() : 0);
					// Clearing the lock lets later script assignments to "divider" move the pane
					// again.
					accessOuter$().set$torvalio$container$HorizontalSplit$lock(false);
				}
			}

			public static int VCNT$() {
				if (VCNT$ == -1) {
					VCNT$ = FXBase.VCNT$() + 0;
				}
				return VCNT$;
			}

			public int count$() {
				return VCNT$();
			}

			public void initialize$() {
				addTriggers$();
				applyDefaults$();
				complete$();
			}

			public HorizontalSplit accessOuter$() {
				return accessOuterField$;
			}

			/**
			 * Takes the outer instance explicitly, and the flag form leaves initialization to the
			 * caller.
			 */
			public PropertyChangeListener$anon1(HorizontalSplit accessOuterField$, boolean dummy) {
				super(dummy);
				this.accessOuterField$ = accessOuterField$;
			}
		}
		// Performs the same steps as initialize$ by hand: triggers, defaults, completion.
		PropertyChangeListener$anon1 anon = new PropertyChangeListener$anon1(this, true);
		anon.addTriggers$();
		anon.applyDefaults$();
		anon.complete$();
		listener = anon;
		if (get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
			// Attached last, so moves made while userInit$ sets up the pane are not copied back.
			get$torvalio$container$HorizontalSplit$jSplitPane().addPropertyChangeListener(listener);
		}
	}

	// Triggers on divider, top and bottom.
	private static class _SBECL<T> extends SBECL<T> {
		public void compute() {}

		@Override
		public void onChange(int $oldValue, int $newValue) {
			// Handles the int-valued divider trigger (id 0); other ids fall through to the
			// superclass.
			switch (id) {
				case 0:
					{
						HorizontalSplit split = (HorizontalSplit) arg$0;
						// The lock check skips changes made by the property listener. The null
						// check covers changes that arrive before userInit$ creates the pane.
						if (!split.get$torvalio$container$HorizontalSplit$lock()
								&& split.get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
							split.get$torvalio$container$HorizontalSplit$jSplitPane()
									.setDividerLocation(split.get$divider());
						}
						break;
					}
				default:
					super.onChange($oldValue, $newValue);
					break;
			}
		}

		@Override
		public void onChange(T $oldValue, T $newValue) {
			// Handles object-valued triggers: id 1 for top and id 2 for bottom.
			switch (id) {
				case 1:
					{
						HorizontalSplit split = (HorizontalSplit) arg$0;
						// Removes the previous child's component from the pane before placing the
						// new one; a null new value leaves that side empty.
						UIComponent component = (UIComponent) $oldValue;
						if (component != null) {
							Component oldComponent = component.getJComponent();
							if (split.get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
								split.get$torvalio$container$HorizontalSplit$jSplitPane().remove(oldComponent);
							}
						}
						Component topComponent = split.get$top() != null ? split.get$top().getJComponent() : null;
						if (split.get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
							split.get$torvalio$container$HorizontalSplit$jSplitPane().setTopComponent(topComponent);
						}
						break;
					}
				case 2:
					{
						// Same removal and replacement as the top branch, applied to the bottom
						// side.
						HorizontalSplit split = (HorizontalSplit) arg$0;
						UIComponent component = (UIComponent) $oldValue;
						if (component != null) {
							Component oldComponent = component.getJComponent();
							if (split.get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
								split.get$torvalio$container$HorizontalSplit$jSplitPane().remove(oldComponent);
							}
						}
						Component bottomComponent = split.get$bottom() != null ? split.get$bottom().getJComponent()
								: null;
						if (split.get$torvalio$container$HorizontalSplit$jSplitPane() != null) {
							split.get$torvalio$container$HorizontalSplit$jSplitPane().setBottomComponent(bottomComponent);
						}
						break;
					}
				default:
					super.onChange($oldValue, $newValue);
					break;
			}
		}

		private _SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
			super(id, arg$0, arg$1, moreArgs);
		}
	}
}
