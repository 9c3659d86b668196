/*
 * Wraps a Swing JLabel as a UIComponent whose icon, text, orientation and popup menu are bindable
 * variables. Creation runs addTriggers$, then applyDefaults$, then complete$. addTriggers$
 * registers listeners on icon, text and leftToRight. applyDefaults$ fills in each variable not yet
 * set, tracked by bits in initFlags. complete$ reaches userInit$, which builds the JLabel from the
 * current values and attaches a mouse adapter that opens the popup. After that, the listeners copy
 * later changes of icon, text and leftToRight onto the JLabel, and gather reports the text in a
 * DataTree named "StandardLabel".
 */
package torvalio.field;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;

import torvalio.data.DataTree;
import torvalio.interop.UIComponent;
import torvalio.navigation.PopUp;

import java.awt.ComponentOrientation;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

@Public
public class StandardLabel extends UIComponent implements FXObject {
  
  @Override
  @Public
  public boolean highlight(final String query) {
    // A label has no searchable content, so no query ever matches.
    return false;
  }
  
  @Override
  @Public
  public DataTree gather() {
    DataTree result = new DataTree(true);
    
    {
      /* Object literal initialization: name is set, everything else gets its default */
      result.addTriggers$();
      // Every variable slot of the new tree is visited once: only the name slot gets a value, and
      // each other slot takes its default.
      int count = result.count$();
      int nameOffset = DataTree.VOFF$name;
      for (int i = 0; i < count; i++) {
        if (i == nameOffset) {
          result.set$name("StandardLabel");
        } else {
          result.applyDefaults$(i);
        }
      }
      result.complete$();
    }
    if(result != null) {
    // The text node, when the tree has one, receives the label's current text as its string value.
    DataTree text = result.node(  "text" );
    DataTree.StringData item = (text != null) ? text.asString( "" ) : null;
    
    if(item != null) {
    item.set$value( get$text() );
  }
    }return result;}
  
  @Protected
  @SourceName("jLabel")
  public JLabel $jLabel =  null;
  
  @Protected  public JLabel get$jLabel() {
    // Until loc$jLabel() has created the location, the value lives in the plain field; after that
    // the location holds it.
    return (loc$jLabel != null) ? loc$jLabel.get() : this.$jLabel;
  }
  @Protected public JLabel set$jLabel(JLabel jLabel$it) {
    // Bit 1 marks jLabel as set, so applyDefaults$ will not reset it.
    this.initFlags |= 1;
    if (loc$jLabel != null) {
      return loc$jLabel.set(jLabel$it);
    }
    this.$jLabel = jLabel$it;
    return jLabel$it;
  }
  @Protected
  @SourceName("jLabel")
  public ObjectVariable<JLabel> loc$jLabel;
  @Protected
  public ObjectVariable<JLabel> loc$jLabel() {
  // The location is created lazily and seeded with the current field value, so a value set earlier
  // is kept.
  if (loc$jLabel == null) loc$jLabel = ObjectVariable.make(this.$jLabel);
  return loc$jLabel;
}
  
  @Public
  @SourceName("icon")
  public ObjectVariable<Icon> loc$icon = ObjectVariable.make();
  
  @Public  public Icon get$icon() {
    return loc$icon.get();
  }
  @Public public Icon set$icon(Icon icon$it) {
    // Bit 2 records that icon was set explicitly.
    this.initFlags |= 2;
    return loc$icon.set(icon$it);
  }
  @Public  public ObjectVariable<Icon> loc$icon() {
    return this.loc$icon;
  }
  
  @Public
  @SourceName("text")
  public ObjectVariable<String> loc$text = ObjectVariable.makeWithDefault("");
  
  @Public  public String get$text() {
    return loc$text.get();
  }
  @Public public String set$text(String text$it) {
    // Bit 4 records that text was set explicitly, so the empty default is skipped.
    this.initFlags |= 4;
    return loc$text.set(text$it);
  }
  @Public  public ObjectVariable<String> loc$text() {
    return this.loc$text;
  }
  @ScriptPrivate
  public void showPopup(final MouseEvent e) {
    StandardLabel label = this;
    // A popup opens only for a platform popup trigger and only when a popup is set.
    if(e != null && e.isPopupTrigger() && get$popup() != null) {
      Point point =  null;
      
      
      if(e != null) {
      point = e.getPoint();
    }int x = point != null ? point.x : 0;
      int y = point != null ? point.y : 0;
      if(get$popup() != null) {
      get$popup().show(label, x, y);
    }}}
  
  @Public
  @SourceName("popup")
  public ObjectVariable<PopUp> loc$popup;
  
  @Public
  @SourceName("popup")
  public PopUp $popup =  null;
  
  @Public  public PopUp get$popup() {
    // Like jLabel, popup is read from its location only once loc$popup() has created one.
    return (loc$popup != null) ? loc$popup.get() : this.$popup;
  }
  @Public public PopUp set$popup(PopUp popup$it) {
    // Bit 8 records that popup was set explicitly.
    this.initFlags |= 8;
    if (loc$popup != null) {
      return loc$popup.set(popup$it);
    }
    this.$popup = popup$it;
    return popup$it;
  }
  @Public  public ObjectVariable<PopUp> loc$popup() {
    if (loc$popup == null) loc$popup = ObjectVariable.make(this.$popup);
    return loc$popup;
  }
  
  @Override
  @Public  public JComponent getJComponent() {
    return get$jLabel();
  }
  
  @Public
  @SourceName("leftToRight")
  public BooleanVariable loc$leftToRight = BooleanVariable.make();
  
  @Public  public boolean get$leftToRight() {
    return loc$leftToRight.getAsBoolean();
  }
  @Public public boolean set$leftToRight(boolean leftToRight$it) {
    // Bit 16 records that leftToRight was set explicitly.
    this.initFlags |= 16;
    return loc$leftToRight.setAsBoolean(leftToRight$it);
  }
  @Public  public BooleanVariable loc$leftToRight() {
    return this.loc$leftToRight;
  }
  
  public static int VCNT$() {
    if (VCNT$ == -1) {
      // The five own variables follow the parent's slots. For example, if UIComponent.VCNT$()
      // returns 10, the count is 15 and the offsets run from jLabel 10 to leftToRight 14. The
      // result is cached after the first call.
      VCNT$ = UIComponent.VCNT$() + 5;
      VOFF$jLabel = VCNT$ - 5;
      VOFF$icon = VCNT$ - 4;
      VOFF$text = VCNT$ - 3;
      VOFF$popup = VCNT$ - 2;
      VOFF$leftToRight = VCNT$ - 1;
    }
    return VCNT$;
  }
  
  @Override
  public int count$() {
    return StandardLabel.VCNT$();
  }
  public static int
      VCNT$ = -1,
      VOFF$jLabel = 0,
      VOFF$icon = 1,
      VOFF$text = 2,
      VOFF$popup = 3,
      VOFF$leftToRight = 4
    ;
  
  
  
  @Override
  public boolean isInitialized$(int varNum) {
    // The local index is taken from the cached VCNT$ field, so VCNT$() must already have run. With
    // a count of 15, varNum 12 gives local 2, bit 2, mask 4, which is the text flag. Negative
    // indices belong to the parent.
    int localNum = varNum - (StandardLabel.VCNT$ - 5);
    if (localNum < 0)
      return super.isInitialized$(varNum);
    int bit = localNum &  0x1f;
    return (initFlags & 1 << bit) != 0;
  }
  
  @Override
  public void applyDefaults$(int varNum) {
    final StandardLabel label = this;
    // A slot is mapped to a negative offset from the count: -5 is jLabel and -1 is leftToRight.
    // Each default is applied only when its initFlags bit is still clear.
    switch (varNum - StandardLabel.VCNT$) {
      default:
        super.applyDefaults$(varNum);
        return;
      case -5:
      // jLabel is reset to the location default only if its location already exists; otherwise the
      // null field stays.
      if ((this.initFlags & 1) == 0 && loc$jLabel != null) {
      loc$jLabel.setDefault();
    }return;
      case -4:
      if ((this.initFlags & 2) == 0) {
      loc$icon.setDefault();
    }return;
      case -3:
      if ((this.initFlags & 4) == 0) {
      label.set$text( "" );
    }return;
      case -2:
      if ((this.initFlags & 8) == 0) {
      label.set$popup( null );
    }return;
      case -1:
      if ((this.initFlags & 16) == 0) {
      // Going through the setter makes left-to-right the default and also sets bit 16.
      label.set$leftToRight( true );
    }return;
    }
  }
  
  @Override
  public Location loc$(int varNum) {
    switch (varNum - StandardLabel.VCNT$) {
      default:
        return super.loc$(varNum);
      case -5: return loc$jLabel();
      case -4: return loc$icon();
      case -3: return loc$text();
      case -2: return loc$popup();
      case -1: return loc$leftToRight();
    }
  }
  /**
   * Bits 1, 2, 4, 8 and 16 track which of jLabel, icon, text, popup and leftToRight have been
   * assigned.
   */
  int initFlags = 0;
  
  static short[] mouseAdapterMap;
  
  public static short[] GETMAP$MouseAdapter$anon22() {
    return mouseAdapterMap;
  }
  /**
   * One listener class serves three variables: the id picks the action, and arg$0 carries the
   * label.
   */
  private static  class LabelChangeListener<T> extends SBECL<T> {
    
    private LabelChangeListener(
        int id,
        Object arg$0, Object arg$1,
        Object[] args) {
      super(id, arg$0, arg$1, args);
    }
    public void compute() {}
    @Override
    public void onChange(boolean oldValue, boolean newValue) {
      // The boolean callback handles id 2, leftToRight, by mirroring the flag into the JLabel's
      // component orientation.
      switch (id) {
        case 2: {
            StandardLabel label = (StandardLabel)arg$0;
            if(label.get$leftToRight()) {
        
        ComponentOrientation ltr = ComponentOrientation.LEFT_TO_RIGHT;
            // A change arriving before userInit$ has created the JLabel finds null and does
            // nothing; userInit$ then applies the current value.
            if(label.get$jLabel() != null) {
              label.get$jLabel().setComponentOrientation(ltr);
            }
          }
          else {
        
        ComponentOrientation rtl = ComponentOrientation.RIGHT_TO_LEFT;
            if(label.get$jLabel() != null) {
              label.get$jLabel().setComponentOrientation(rtl);
            }
          } }
          break;
        default:
          super.onChange(oldValue, newValue);
          break;
      }
    }
    @Override
    public void onChange(T oldValue, T newValue) {
      // The object callback handles id 0, which copies the icon, and id 1, which copies the text.
      switch (id) {
        case 0: {
            StandardLabel label = (StandardLabel)arg$0;
            if(label.get$jLabel() != null) {
              label.get$jLabel().setIcon(label.get$icon());
            } }
          break;
        case 1: {
            StandardLabel label = (StandardLabel)arg$0;
            if(label.get$jLabel() != null) {
              label.get$jLabel().setText(label.get$text());
            } }
          break;
        default:
          super.onChange(oldValue, newValue);
          break;
      }
    }
  }
  @Override
  public void initialize$() {
    // The order matters: listeners come first, then defaults for unset variables, then completion,
    // which runs userInit$.
    this.addTriggers$();
    this.applyDefaults$();
    this.complete$();
  }
  /**
   * Passing true defers initialization to the caller, as the no-argument constructor does by
   * calling initialize$ itself.
   */
  public StandardLabel(final boolean fxObjInit$) {
    super(fxObjInit$);
  }
  public StandardLabel() {
    this(false);
    initialize$();
  }
  @Override
  public void addTriggers$() {
    super.addTriggers$();
    // The ids here must match the cases in LabelChangeListener: 0 for icon, 1 for text, 2 for
    // leftToRight.
    loc$icon().addChangeListener(new LabelChangeListener<>(0, this, null, null));
    loc$text().addChangeListener(new LabelChangeListener<>(1, this, null, null));
    loc$leftToRight().addChangeListener(new LabelChangeListener<>(2, this, null, null));
  }
  
  /** Shows the label's popup menu when a mouse press or release is a popup trigger. */
  @Static
  @ScriptPrivate
  final class PopUpMouseAdapter extends MouseAdapter implements FXObject {
    @Override
    @Public
    public void mousePressed(final MouseEvent e) {
      // Both press and release are forwarded because platforms differ on which of the two reports
      // isPopupTrigger.
      this.accessOuter$().showPopup(e);
    }
    @Override
    @Public
    public void mouseReleased(final MouseEvent e) {
      this.accessOuter$().showPopup(e);
    }
    public StandardLabel accessOuterField$;
    public StandardLabel accessOuter$() {
      return accessOuterField$;
    }
    public void addTriggers$(){}
    
    public void initialize$(){
      this.addTriggers$();
      this.applyDefaults$();
      this.complete$();
    }
    public PopUpMouseAdapter(
        final StandardLabel outer$,
        final boolean fxObjInit$) {
      // The fxObjInit$ flag is ignored; the adapter only keeps a reference to its label for
      // forwarding events.
      this.accessOuterField$ = outer$;
    }
    public void userInit$() {
    }
    public void postInit$() {
    }
    public void complete$() {
      this.userInit$();
      this.postInit$();
    }
    
    public boolean isInitialized$(int varNum) {
      // The adapter has no variables, so every query reports initialized and loc$ has nothing to
      // return.
      return true;
    }
    public void applyDefaults$(int varNum) {}
    public void applyDefaults$() {
      FXBase.applyDefaults$(this);
    }
    public Location loc$(int varNum) {
      return null;
    }
    
    @Override
    public int count$() {
      return VCNT$();
    }
    public  static int VCNT$ = -1;
    public static int VCNT$() {
      if (VCNT$ == -1) {
        VCNT$ = 0;
      }
      return VCNT$;
    }
    
  
    
    static {
      // With zero variables, the initialization map built here is empty;
      // GETMAP$MouseAdapter$anon22 exposes it.
      StandardLabel.mouseAdapterMap = FXBase.makeInitMap$(VCNT$(), new int[]{
      });
    }
  }
  
  @Override
  public void userInit$() {
    final StandardLabel label = this;
    super.userInit$();
    
    MouseAdapter mouseAdapter = null;
    // The JLabel starts with whatever text the defaults or earlier assignments left.
    set$jLabel(new JLabel(this.get$text()));
    
    {
      /* Object literal initialization of the popup mouse adapter */
      PopUpMouseAdapter adapter = new PopUpMouseAdapter(label, true);
      // The adapter is initialized in the same three steps as the label before it is attached as a
      // mouse listener.
      adapter.addTriggers$();
      adapter.applyDefaults$();
      adapter.complete$();
      mouseAdapter = adapter;
    }if(get$jLabel() != null) {
        get$jLabel().addMouseListener(mouseAdapter);
      }
    // The orientation is set here directly because the leftToRight listener may have fired before
    // the JLabel existed.
    if(get$leftToRight()) {
    
    ComponentOrientation ltr = ComponentOrientation.LEFT_TO_RIGHT;
      if(get$jLabel() != null) {
        get$jLabel().setComponentOrientation(ltr);
      }
    }
    else {
    
    ComponentOrientation rtl = ComponentOrientation.RIGHT_TO_LEFT;
      if(get$jLabel() != null) {
        get$jLabel().setComponentOrientation(rtl);
      }
    }
    
    // SwingConstants.TOP
    int top =  SwingConstants.TOP;
    
    if(get$jLabel() != null) {
      get$jLabel().setVerticalAlignment(top);
    }
    
    if(get$jLabel() != null) {
      // The icon is copied once here; later changes arrive through listener id 0.
      get$jLabel().setIcon(get$icon());
    }
    
    if(get$jLabel() != null) {
      // A non-opaque label lets the parent's background show through.
      get$jLabel().setOpaque( false );
    }
  }
}
