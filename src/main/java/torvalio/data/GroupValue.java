/*
 * Holds one entry of three strings, name, value and group, each kept in a plain field until its
 * location is requested; after that, reads and writes go through that location. Bits 0x1, 0x2 and
 * 0x4 of VFLGS$0 record that name, value or group was set explicitly, so applyDefaults$ fills only
 * the other slots with "".
 */
package torvalio.data;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

@Public
public class GroupValue
  extends FXBase
  implements FXObject
{
  /**
   * Three slots after FXBase's, ordered name, value, group; the initial VOFF$ values fit a base
   * count of 0 and are corrected here otherwise.
   */
  public static int VCNT$()
  {
    if (VCNT$ == -1)
    {
      VCNT$ = FXBase.VCNT$() + 3;
      VOFF$name = VCNT$ - 3;
      VOFF$value = VCNT$ - 2;
      VOFF$group = VCNT$ - 1;
    }
    return VCNT$;
  }
  
  public int count$() {
    return VCNT$();
  }
  
  @Public
  public String get$name()
  {
    // Reads through the location once loc$name has created it, otherwise from the field; value and
    // group follow the same rule.
    return this.loc$name != null ? this.loc$name.get() : this.$name;
  }
  
  @Public
  public String set$name(String value)
  {
    this.VFLGS$0 |= 0x1;
    return this.loc$name != null ? this.loc$name.set(value) : (this.$name = value);
  }
  
  @Public
  public ObjectVariable<String> loc$name()
  {
    if (this.loc$name == null) {
      // The location starts from the field's value at that moment; set$name writes through it from
      // then on.
      this.loc$name = ObjectVariable.makeWithDefault(this.$name);
    }
    return this.loc$name;
  }
  
  @Public
  public String get$value()
  {
    return this.loc$value != null ? this.loc$value.get() : this.$value;
  }
  
  @Public
  public String set$value(String value)
  {
    this.VFLGS$0 |= 0x2;
    return this.loc$value != null ? this.loc$value.set(value) : (this.$value = value);
  }
  
  @Public
  public ObjectVariable<String> loc$value()
  {
    if (this.loc$value == null) {
      this.loc$value = ObjectVariable.makeWithDefault(this.$value);
    }
    return this.loc$value;
  }
  
  @Public
  public String get$group()
  {
    return this.loc$group != null ? this.loc$group.get() : this.$group;
  }
  
  @Public
  public String set$group(String value)
  {
    this.VFLGS$0 |= 0x4;
    return this.loc$group != null ? this.loc$group.set(value) : (this.$group = value);
  }
  
  @Public
  public ObjectVariable<String> loc$group()
  {
    if (this.loc$group == null) {
      this.loc$group = ObjectVariable.makeWithDefault(this.$group);
    }
    return this.loc$group;
  }
  
  @Override
  public boolean isInitialized$(int varNum)
  {
    // Own slot index: name 0, value 1, group 2; e.g. group tests bit 0x4 of VFLGS$0.
    int localNum = varNum - (VCNT$ - 3);
    if (localNum < 0) {
      return super.isInitialized$(varNum);
    }
    int bit = localNum & 0x1F;
    int word = this.VFLGS$0;
    return (word & 1 << bit) != 0;
  }
  
  @Override
  public void applyDefaults$(int varNum)
  {
    GroupValue self = this;
    // Slots are counted from the end: -3 name, -2 value, -1 group; each default is "" and applies
    // only while its flag is clear.
    int i = varNum - VCNT$;
    switch (i)
    {
    case -3: 
      if ((this.VFLGS$0 & 0x1) == 0) {
	self.set$name("");
      }
      return;
    case -2: 
      if ((this.VFLGS$0 & 0x2) == 0) {
	self.set$value("");
      }
      return;
    case -1: 
      if ((this.VFLGS$0 & 0x4) == 0) {
	self.set$group("");
      }
      return;
    }
    super.applyDefaults$(varNum);
  }
  
  @Override
  public Location loc$(int varNum)
  {
    int i = varNum - VCNT$;
    switch (i)
    {
    case -3: 
      return loc$name();
    case -2: 
      return loc$value();
    case -1: 
      return loc$group();
    }
    return super.loc$(varNum);
  }
  
  public void initialize$()
  {
    addTriggers$();
    applyDefaults$();
    complete$();
  }
  
  /**
   * Skips initialization; object literals use this, assign their slots and call complete$
   * themselves.
   */
  public GroupValue(boolean dummy) { super(dummy); }
  
  /**
   * Runs full initialization, so every slot ends up at "" unless set.
   */
  public GroupValue() {
    this(false);
    initialize$();
  }
  
  /**
   * -1 until VCNT$() computes the layout.
   */
  public static int VCNT$ = -1;
  public static int VOFF$group = 2;
  public static int VOFF$value = 1;
  public static int VOFF$name = 0;
  int VFLGS$0 = 0;
  @SourceName("name")
  @Public
  public ObjectVariable<String> loc$name;
  @SourceName("name")
  @Public
  public String $name = "";
  @SourceName("value")
  @Public
  public ObjectVariable<String> loc$value;
  @SourceName("value")
  @Public
  public String $value = "";
  @SourceName("group")
  @Public
  public ObjectVariable<String> loc$group;
  @SourceName("group")
  @Public
  public String $group = "";
}
