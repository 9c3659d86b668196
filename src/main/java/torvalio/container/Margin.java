/*
 * Surrounds a content component with an empty Swing border whose top, left, bottom and right
 * widths come from four float variables. The content is shown through an inner JamTop panel whose
 * content variable is bound to this object's content, and that panel's JComponent carries the
 * border. Each variable is addressed by an offset counted back from VCNT$, and bits in flags
 * record which ones were set explicitly so that defaults leave them alone. Change listeners on the
 * four margins call setMargin, which rebuilds the whole border. Until userInit$ creates the panel,
 * getJComponent returns null, highlight returns false and setMargin does nothing.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

@Public
public class Margin extends UIComponent implements FXObject {

/**
 * -1 means not yet computed; VCNT$() fills it in on first call.
 */
public static int VCNT$ = -1;

/**
 * Placeholders only: VCNT$() rewrites these offsets so that they follow the variables of
 * UIComponent.
 */
public static int VOFF$torvalio$container$Margin$panel = 0;
public static int VOFF$content = 1;
public static int VOFF$left = 2;
public static int VOFF$top = 3;
public static int VOFF$right = 4;
public static int VOFF$bottom = 5;

// bit set of the variables that were explicitly assigned
int flags = 0;

@ScriptPrivate
@SourceName("panel")
public JamTop $torvalio$container$Margin$panel = null;

@Public
@SourceName("content")
public ObjectVariable<UIComponent> loc$content = ObjectVariable.make();

@Public
@SourceName("left")
public FloatVariable loc$left = FloatVariable.make();

@Public
@SourceName("top")
public FloatVariable loc$top = FloatVariable.make();

@Public
@SourceName("right")
public FloatVariable loc$right = FloatVariable.make();

@Public
@SourceName("bottom")
public FloatVariable loc$bottom = FloatVariable.make();

@ScriptPrivate
public void setMargin(){
  // EmptyBorder takes top, left, bottom, right in that order, and each float is truncated toward
  // zero, so a left of 4.9 becomes 4 pixels.
  Border border = new EmptyBorder((int) get$top(), (int) get$left(), (int) get$bottom(), (int) get$right());
  JComponent comp = get$torvalio$container$Margin$panel() != null
      ? get$torvalio$container$Margin$panel().getJComponent() : null;
  // The panel is missing until userInit$ runs, so margin changes before then are dropped;
  // userInit$ calls setMargin afterwards to catch up.
  if (comp != null) {
    comp.setBorder(border);
  }
}

@Override
@Public
public JComponent getJComponent(){
  return get$torvalio$container$Margin$panel() != null ? get$torvalio$container$Margin$panel().getJComponent() : null;
}

@Override
@Public
public boolean highlight(String text){
  return get$torvalio$container$Margin$panel() != null ? get$torvalio$container$Margin$panel().highlight(text) : false;
}

@Override
@Public
public DataTree gather(){
  DataTree root = null;
  // The tree is built in stages: triggers are added, then each variable gets a default except
  // name, which is set to "Margin", and then it is completed.
  DataTree tree = new DataTree(true);
  tree.addTriggers$();
  int count = tree.count$();
  int nameOffset = DataTree.VOFF$name;
  for (int i = 0; i < count; i++) {
    if (i == nameOffset) {
      tree.set$name("Margin");
    } else {
      tree.applyDefaults$(i);
    }
  }
  tree.complete$();
  root = tree;
  // The content's gathered tree goes under the "content" node; if that node is absent, the insert
  // lands in a throwaway sequence and the content is lost.
  DataTree contentNode = root != null ? root.node("content") : null;
  (contentNode != null ? contentNode.loc$children()
      : SequenceVariable.make(TypeInfo.getTypeInfo(), TypeInfo.getTypeInfo().emptySequence))
      .insert(get$content() != null ? get$content().gather() : null);
  return root;
}

public static int VCNT$(){
  if (VCNT$ == -1) {
    // For example, if UIComponent.VCNT$() returns 10, VCNT$ becomes 16, panel gets 10 and bottom
    // gets 15.
    VCNT$ = UIComponent.VCNT$() + 6;
    VOFF$torvalio$container$Margin$panel = VCNT$ - 6;
    VOFF$content = VCNT$ - 5;
    VOFF$left = VCNT$ - 4;
    VOFF$top = VCNT$ - 3;
    VOFF$right = VCNT$ - 2;
    VOFF$bottom = VCNT$ - 1;
  }
  return VCNT$;
}

@Override
public int count$(){
  return VCNT$();
}

@ScriptPrivate
public JamTop get$torvalio$container$Margin$panel(){
  return $torvalio$container$Margin$panel;
}

@ScriptPrivate
public JamTop set$torvalio$container$Margin$panel(JamTop value){
  flags |= 1;
  $torvalio$container$Margin$panel = value;
  return value;
}

@ScriptPrivate
public ObjectVariable<JamTop> loc$torvalio$container$Margin$panel(){
  // Builds a location from the field's current value rather than returning a stored one.
  return ObjectVariable.make($torvalio$container$Margin$panel);
}

@Public
public UIComponent get$content(){
  return loc$content.get();
}

@Public
public UIComponent set$content(UIComponent value){
  flags |= 2;
  return loc$content.set(value);
}

@Public
public ObjectVariable<UIComponent> loc$content(){
  return loc$content;
}

@Public
public float get$left(){
  return loc$left.getAsFloat();
}

@Public
public float set$left(float value){
  flags |= 4;
  return loc$left.setAsFloat(value);
}

@Public
public FloatVariable loc$left(){
  return loc$left;
}

@Public
public float get$top(){
  return loc$top.getAsFloat();
}

@Public
public float set$top(float value){
  flags |= 8;
  return loc$top.setAsFloat(value);
}

@Public
public FloatVariable loc$top(){
  return loc$top;
}

@Public
public float get$right(){
  return loc$right.getAsFloat();
}

@Public
public float set$right(float value){
  flags |= 16;
  return loc$right.setAsFloat(value);
}

@Public
public FloatVariable loc$right(){
  return loc$right;
}

@Public
public float get$bottom(){
  return loc$bottom.getAsFloat();
}

@Public
public float set$bottom(float value){
  flags |= 32;
  return loc$bottom.setAsFloat(value);
}

@Public
public FloatVariable loc$bottom(){
  return loc$bottom;
}

@Override
public boolean isInitialized$(int varNum$){
  // The local index counts from the first Margin variable, and a negative value belongs to the
  // superclass. For left, VCNT$-4 gives local index 2, which tests bit 2 (value 4), the bit that
  // set$left sets.
  final int varLocalNum$ = varNum$ - (VCNT$ - 6);
  if (varLocalNum$ < 0)  return super.isInitialized$(varNum$);
  final int varBit$ = (varLocalNum$ & 31);
  final int varWord$ = flags;
  return (varWord$ & 1 << varBit$) != 0;
}

@Override
public void applyDefaults$(final int varNum$){
  // Cases count back from VCNT$ in the same order as the VOFF$ offsets. The panel has no default,
  // and an explicitly set variable keeps its value.
  switch (varNum$ - VCNT$){
    case -6: 
    return;
    case -5: 
    if ((flags & 2) == 0)  {
      loc$content.setDefault();
    }
    return;
    case -4: 
    if ((flags & 4) == 0)  {
      loc$left.setDefault();
    }
    return;
    case -3: 
    if ((flags & 8) == 0)  {
      loc$top.setDefault();
    }
    return;
    case -2: 
    if ((flags & 16) == 0)  {
      loc$right.setDefault();
    }
    return;
    case -1: 
    if ((flags & 32) == 0)  {
      loc$bottom.setDefault();
    }
    return;
    default: 
    super.applyDefaults$(varNum$);
    return;
  }
}

@Override
public Location loc$(final int varNum$){
  switch (varNum$ - VCNT$){
    case -6: 
    return loc$torvalio$container$Margin$panel();
    case -5: 
    return loc$content();
    case -4: 
    return loc$left();
    case -3: 
    return loc$top();
    case -2: 
    return loc$right();
    case -1: 
    return loc$bottom();
    default: 
    return super.loc$(varNum$);
  }
}

@Override
public void initialize$(){
  // Listeners are registered before defaults are applied, so any change made while applying
  // defaults reaches them.
  addTriggers$();
  applyDefaults$();
  complete$();
}

public Margin(){
  // The boolean constructor skips initialization, and the no-argument constructor then runs it
  // once.
  this(false);
  initialize$();
}

@Override
public void addTriggers$(){
  super.addTriggers$();
  // Ids 0 to 3 stand for left, top, right and bottom; all of them rebuild the full border.
  loc$left().addChangeListener(new MarginChangeListener<>(0, this, null, null));
  loc$top().addChangeListener(new MarginChangeListener<>(1, this, null, null));
  loc$right().addChangeListener(new MarginChangeListener<>(2, this, null, null));
  loc$bottom().addChangeListener(new MarginChangeListener<>(3, this, null, null));
}

public Margin(final boolean $dummy){
  super($dummy);
}

@Override
public void userInit$(){
  super.userInit$();
  // The panel goes through the same staged setup, except that its content is bound to this
  // Margin's content location instead of taking a default.
  JamTop top = new JamTop(true);
  top.addTriggers$();
  int count = top.count$();
  int contentOffset = JamTop.VOFF$content;
  for (int i = 0; i < count; i++) {
    if (i == contentOffset) {
      top.loc$content().bind(false, loc$content());
    } else {
      top.applyDefaults$(i);
    }
  }
  top.complete$();
  set$torvalio$container$Margin$panel(top);
  // The border is applied here because the panel exists only from the line above.
  setMargin();
}

// re-applies the border whenever one of the margins changes
private static class MarginChangeListener<T> extends SBECL<T> {

/**
 * Does nothing; this listener acts only in onChange.
 */
public void compute(){
}

@Override
public void onChange(float oldValue, float newValue){
  switch (id){
    case 0: 
    ((Margin) arg$0).setMargin();
    break;
    case 1: 
    ((Margin) arg$0).setMargin();
    break;
    case 2: 
    ((Margin) arg$0).setMargin();
    break;
    case 3: 
    ((Margin) arg$0).setMargin();
    break;
    // Ids other than 0 to 3 are left to SBECL.
    default: 
    super.onChange(oldValue, newValue);
    break;
  }
}

private MarginChangeListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
    super(id, arg$0, arg$1, moreArgs);
}
}

}
