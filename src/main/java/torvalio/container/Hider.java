/*
 * Wraps a content component in a JamTop panel and shows or hides that panel according to the
 * "hide" attribute. userInit$ builds the panel, binds its content to this object's content, stores
 * it, and applies the starting visibility. After that, a change listener on "hide" calls setState
 * again, which toggles the panel's Swing component and revalidates its parent. getJComponent and
 * highlight delegate to the panel, and gather reports a "Hider" data node with the content's own
 * tree under its "content" child.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import java.awt.Container;

import javax.swing.JComponent;

/**
 * Hides or shows its content based on the state of its "hide" attribute.
 */
@Public
public class Hider extends UIComponent implements FXObject {
	/**
	 * Attribute count including inherited ones; -1 means not yet computed, and VCNT$() fills it
	 * and the three VOFF$ offsets on first use.
	 */
	public static int VCNT$ = -1;
	public static int VOFF$torvalio$container$Hider$panel = 0;
	public static int VOFF$content = 1;
	public static int VOFF$hide = 2;
	/**
	 * Bit set of attributes already assigned: 1 = panel, 2 = content, 4 = hide; each setter ORs in
	 * its bit and applyDefaults$ skips flagged attributes.
	 */
	int VFLGS$0 = 0;
	/**
	 * Stays null until userInit$ creates the panel, so every reader checks for null.
	 */
	@ScriptPrivate
	@SourceName("panel")
	public JamTop $torvalio$container$Hider$panel = null;
	@Public
	@SourceName("content")
	public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();
	@Public
	@SourceName("hide")
	public BooleanVariable loc$hide = BooleanVariable.make();

	/**
	 * Sets the panel's component visibility to the inverse of "hide", then revalidates the Swing
	 * parent so the layout is recomputed. Before userInit$ the panel is null and both steps are
	 * skipped.
	 */
	@ScriptPrivate
	public void setState() {
		boolean visible = !get$hide();
		JComponent component = get$torvalio$container$Hider$panel() != null
				? get$torvalio$container$Hider$panel().getJComponent() : null;
		if (component != null) {
			component.setVisible(visible);
		}
		JComponent parentOwner = get$torvalio$container$Hider$panel() != null
				? get$torvalio$container$Hider$panel().getJComponent() : null;
		Container parent = parentOwner != null ? parentOwner.getParent() : null;
		if (parent != null) {
			parent.validate();
		}
	}

	@Override
	@Public
	public JComponent getJComponent() {
		// Returns null until userInit$ has created the panel.
		return get$torvalio$container$Hider$panel() != null ? get$torvalio$container$Hider$panel().getJComponent() : null;
	}

	@Override
	@Public
	public boolean highlight(String text) {
		return get$torvalio$container$Hider$panel() != null ? get$torvalio$container$Hider$panel().highlight(text) : false;
	}

	@Override
	@Public
	public DataTree gather() {
		// Builds a DataTree in the same steps as a normal construction, but with the name set to
		// "Hider" in place of its default.
		DataTree me = null;
		DataTree tree = new DataTree(true);
		tree.addTriggers$();
		int count = tree.count$();
		int nameOffset = DataTree.VOFF$name;
		for (int i = 0; i < count; i++) {
			if (i == nameOffset) {
				tree.set$name("Hider");
			} else {
				tree.applyDefaults$(i);
			}
		}
		tree.complete$();
		me = tree;
		// If the tree has no "content" node, the content's gathered tree goes into a temporary
		// empty sequence and is dropped.
		DataTree contentNode = me != null ? me.node("content") : null;
		(contentNode != null ? contentNode.loc$children()
				: SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
				.insert(get$content() != null ? get$content().gather() : null);
		return me;
	}

	/**
	 * Offsets sit after the inherited attributes; if UIComponent.VCNT$() returned 10, VCNT$
	 * becomes 13 and panel, content and hide get offsets 10, 11 and 12.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			VCNT$ = UIComponent.VCNT$() + 3;
			VOFF$torvalio$container$Hider$panel = VCNT$ - 3;
			VOFF$content = VCNT$ - 2;
			VOFF$hide = VCNT$ - 1;
		}
		return VCNT$;
	}

	@Override
	public int count$() {
		return VCNT$();
	}

	@ScriptPrivate
	public JamTop get$torvalio$container$Hider$panel() {
		return $torvalio$container$Hider$panel;
	}

	@ScriptPrivate
	public JamTop set$torvalio$container$Hider$panel(JamTop value) {
		VFLGS$0 |= 1;
		$torvalio$container$Hider$panel = value;
		return value;
	}

	/**
	 * The field is a plain reference, so this wraps its current value in a variable made on each
	 * call.
	 */
	@ScriptPrivate
	public ObjectVariable<JamTop> loc$torvalio$container$Hider$panel() {
		return ObjectVariable.make($torvalio$container$Hider$panel);
	}

	@Public
	public UIComponent get$content() {
		return loc$content.get();
	}

	@Public
	public UIComponent set$content(UIComponent value) {
		VFLGS$0 |= 2;
		return loc$content.set(value);
	}

	@Public
	public ObjectVariable<UIComponent> loc$content() {
		return loc$content;
	}

	@Public
	public boolean get$hide() {
		return loc$hide.getAsBoolean();
	}

	@Public
	public boolean set$hide(boolean value) {
		VFLGS$0 |= 4;
		return loc$hide.setAsBoolean(value);
	}

	@Public
	public BooleanVariable loc$hide() {
		return loc$hide;
	}

	/**
	 * With VCNT$ = 13, content's number 11 gives local index 1, bit mask 2, matching the bit set
	 * by set$content; numbers below 10 go to the superclass.
	 */
	@Override
	public boolean isInitialized$(int varNum$) {
		int varLocalNum$ = varNum$ - (VCNT$ - 3);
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
			// Panel has no default; it is assigned only in userInit$.
			case -3:
				return;
			case -2:
				if ((VFLGS$0 & 2) == 0) {
					loc$content.setDefault();
				}
				return;
			case -1:
				if ((VFLGS$0 & 4) == 0) {
					loc$hide.setDefault();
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
			case -3:
				return loc$torvalio$container$Hider$panel();
			case -2:
				return loc$content();
			case -1:
				return loc$hide();
			default:
				return super.loc$(varNum$);
		}
	}

	@Override
	public void initialize$() {
		addTriggers$();
		applyDefaults$();
		complete$();
	}

	/**
	 * Runs the no-argument path: the flag-taking constructor, then triggers, defaults and
	 * completion.
	 */
	public Hider() {
		this(false);
		initialize$();
	}

	@Override
	public void addTriggers$() {
		super.addTriggers$();
		// Listener id 0 calls setState on every "hide" change.
		loc$hide().addChangeListener(new _SBECL<>(0, this, null, null));
	}

	public Hider(boolean dummy) {
		super(dummy);
	}

	@Override
	public void userInit$() {
		super.userInit$();
		JamTop top = new JamTop(true);
		top.addTriggers$();
		int count = top.count$();
		int contentOffset = JamTop.VOFF$content;
		for (int i = 0; i < count; i++) {
			if (i == contentOffset) {
				// Binds the panel's content to this object's content, so a new content value
				// reaches the panel without extra code.
				top.loc$content().bind(false, loc$content());
			} else {
				top.applyDefaults$(i);
			}
		}
		top.complete$();
		set$torvalio$container$Hider$panel(top);
		// Applies the starting "hide" value, because the trigger only reacts to later changes.
		setState();
	}

	// Re-applies the visibility whenever "hide" changes.
	private static class _SBECL<T> extends SBECL<T> {
		public void compute() {}

		@Override
		public void onChange(boolean $oldValue, boolean $newValue) {
			// Only id 0 is registered, by addTriggers$.
			switch (id) {
				case 0:
					{
						Hider hider = (Hider) arg$0;
						hider.setState();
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
