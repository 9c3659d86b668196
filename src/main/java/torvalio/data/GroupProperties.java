/*
 * Keeps a list of name/group/value entries loaded from a two-level DataTree, and hands out
 * NamedValue objects whose value follows the entry for the current group. postInit$ reads each
 * child (the name) and each grandchild (the group) of dataTree into values. choose and get look
 * entries up by name and group, and add a placeholder entry "?name/group" when none is found.
 * gather writes each entry's value back into the matching tree node. The strings list caches one
 * NamedValue per name, and each one's value is bound to choose(name, current), so changing current
 * selects new text. postInit$ loads nothing unless dataTree is non-null when it runs.
 */
package torvalio.data;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

@Public
public class GroupProperties
  extends FXBase
  implements FXObject
{
  /**
   * Returns the value of the first entry in values whose name equals key and whose group equals
   * lang, scanning in insertion order. If none matches, it appends a placeholder with name key,
   * group current and value "?key/current", and returns that value; e.g. key "title" with current
   * "en" yields "?title/en". The bindings built in get always pass current as lang, so there the
   * placeholder lands in the group that was searched. A null key never matches, so each such call
   * appends another placeholder named "".
   */
  @ScriptPrivate
  public String choose(String key, String lang)
  {
    GroupProperties self = this;
    GroupValue created = null;
    Sequence<? extends GroupValue> valueSeq = self.loc$torvalio$data$GroupProperties$values().getAsSequence();
    int valueCount = Sequences.size(valueSeq);
    for (int index = 0; index < valueCount; index++) {
      GroupValue candidate = valueSeq.get(index);
      String candidateName = candidate != null ? candidate.get$name() : "";
      if (candidateName != null ? candidateName.equals(key) : false) {
        String candidateGroup = candidate != null ? candidate.get$group() : "";
        if (candidateGroup != null ? candidateGroup.equals(lang) : false) {
          return candidate != null ? candidate.get$value() : "";
        }
      }
    }
    // nothing known yet: register a placeholder entry for the current group
    GroupValue literal = new GroupValue(true);
    // The entry is built in steps: triggers first, then each slot is either assigned or given its
    // default, and only then complete$ runs, so the entry is finished before it enters values.
    literal.addTriggers$();
    int slotCount = literal.count$();
    short[] map = GETMAP$torvalio$data$GroupValue();
    for (int slot = 0; slot < slotCount; slot++) {
      switch (map[slot]) {
      case 1: 
	literal.set$name(key != null ? key : "");
	break;
      case 2: 
	literal.set$group(self.get$current());
	break;
      case 3: 
	literal.set$value(String.format("?%s/%s", new Object[] { key, self.get$current() }));
	break;
      default: 
	literal.applyDefaults$(slot);
	break;
      }
    }
    literal.complete$();
    created = literal;
    // Once this is appended, later lookups for the same key and group find it instead of creating
    // another.
    self.loc$torvalio$data$GroupProperties$values().insert(created);
    return created != null ? created.get$value() : "";
  }
  
  /**
   * Returns the NamedValue cached in strings for key, or builds one whose value is bound to
   * choose(key, current), caches it and returns it. If values has no entry for key in the current
   * group, a placeholder GroupValue with the same "?key/current" value is inserted first, as
   * choose would do.
   */
  @Public
  public NamedValue get(String key)
  {
    GroupProperties self = this;
    // The fall-through path stores its new NamedValue here, and its binding reads that object's
    // name through this variable.
    ObjectVariable<NamedValue> newValue = ObjectVariable.make();
    GroupValue created = null;
    Sequence<? extends NamedValue> stringSeq = self.loc$torvalio$data$GroupProperties$strings().getAsSequence();
    int stringCount = Sequences.size(stringSeq);
    for (int index = 0; index < stringCount; index++)
    {
      NamedValue known = stringSeq.get(index);
      String knownName = known != null ? known.get$name() : "";
      // Cache hits match on name only; the cached object's bound value already tracks current.
      if (knownName != null ? knownName.equals(key) : false) {
        return known;
      }
    }
    Sequence<? extends GroupValue> valueSeq = self.loc$torvalio$data$GroupProperties$values().getAsSequence();
    int valueCount = Sequences.size(valueSeq);
    for (int index = 0; index < valueCount; index++)
    {
      GroupValue candidate = valueSeq.get(index);
      String candidateName = candidate != null ? candidate.get$name() : "";
      if (candidateName != null ? candidateName.equals(key) : false) {
        String candidateGroup = candidate != null ? candidate.get$group() : "";
        if (candidateGroup != null ? candidateGroup.equals(self.get$current()) : false) {
          // v does for this path what newValue does below: the binding reaches the new object's
          // name through it.
          ObjectVariable<NamedValue> v = ObjectVariable.make();
          NamedValue namedLiteral = new NamedValue(true);
          namedLiteral.addTriggers$();
          int slotCount = namedLiteral.count$();
          short[] map = GETMAP$torvalio$data$NamedValue();
          for (int slot = 0; slot < slotCount; slot++) {
            switch (map[slot]) {
            case 1: 
	      namedLiteral.set$name(key != null ? key : "");
	      break;
            // SelectBinding 0 selects the name location of the object held in v, and SelectBinding
            // 1 passes that name and current to choose on this instance.
            case 2: 
	      // value follows choose(name, current) whenever either changes
	      namedLiteral.loc$value().bind(
		false,
		ObjectVariable.make("", 
		  false, 
		  new SelectBinding(1, 
		  Locations.makeBoundSelect(TypeInfo.String, 
		    false, 
		    new SelectBinding<>(0, 
		    v, null, null, 1)), self.loc$current(), new Object[] { this }, 3), new DependencySource[0]));
	      break;
            default: 
	      namedLiteral.applyDefaults$(slot);
	      break;
            }
          }
          namedLiteral.complete$();
          // v is set only after complete$, so the select through v reaches a finished object.
          v.set(namedLiteral);
          // Caching here makes a later get for the same key return this same object.
          self.loc$torvalio$data$GroupProperties$strings().insert(v.get());
          return v.get();
        }
      }
    }
    // No entry exists for key in the current group, so the placeholder goes into values before the
    // NamedValue is built.
    GroupValue groupLiteral = new GroupValue(true);
    groupLiteral.addTriggers$();
    int slotCount = groupLiteral.count$();
    short[] groupMap = GETMAP$torvalio$data$GroupValue();
    for (int slot = 0; slot < slotCount; slot++)
    {
      switch (groupMap[slot])
      {
      case 1: 
	groupLiteral.set$name(key != null ? key : "");
	break;
      case 2: 
	groupLiteral.set$group(self.get$current());
	break;
      case 3: 
	groupLiteral.set$value(String.format("?%s/%s", new Object[] { key, self.get$current() }));
	break;
      default: 
	groupLiteral.applyDefaults$(slot);
	break;
      }
    }
    groupLiteral.complete$();
    created = groupLiteral;
    self.loc$torvalio$data$GroupProperties$values().insert(created);
    NamedValue namedLiteral = new NamedValue(true);
    namedLiteral.addTriggers$();
    slotCount = namedLiteral.count$();
    short[] namedMap = GETMAP$torvalio$data$NamedValue();
    for (int slot = 0; slot < slotCount; slot++)
    {
      switch (namedMap[slot])
      {
      case 1: 
	namedLiteral.set$name(key != null ? key : "");
	break;
      case 2: 
	// Same binding as in the branch above, with ids 2 and 3 selecting through newValue instead of
	// v.
	namedLiteral.loc$value().bind(
	  false, 
	  ObjectVariable.make("", false, 
	    new SelectBinding(3, 
	    Locations.makeBoundSelect(TypeInfo.String, 
	      false, 
	      new SelectBinding<>(2, newValue, null, null, 1)), self.loc$current(), new Object[] { this }, 3), new DependencySource[0]));
	break;
      default: 
	namedLiteral.applyDefaults$(slot);
	break;
      }
    }
    namedLiteral.complete$();
    newValue.set(namedLiteral);
    self.loc$torvalio$data$GroupProperties$strings().insert(newValue.get());
    return newValue.get();
  }
  
  /**
   * Writes each entry's value to dataTree at node(name).node(group), skipping entries whose name
   * or group is empty. Nothing is written for an entry when dataTree is null or when a node lookup
   * or asString gives null. Placeholders count too, so after a lookup miss with a non-empty
   * current the tree receives text such as "?title/en".
   */
  @Public
  public void gather()
  {
    GroupProperties self = this;
    Sequence<? extends GroupValue> valueSeq = self.loc$torvalio$data$GroupProperties$values().getAsSequence();
    int valueCount = Sequences.size(valueSeq);
    for (int index = 0; index < valueCount; index++)
    {
      GroupValue entry = valueSeq.get(index);
      if (!Checks.equals(entry != null ? entry.get$name() : "", "") && !Checks.equals(entry != null ? entry.get$group() : "", "")) {
        String entryName = entry != null ? entry.get$name() : "";
        if ((entryName != null ? entryName.length() : 0) > 0) {
          String text = entry != null ? entry.get$value() : "";
          String group = entry != null ? entry.get$group() : "";
          String word = entry != null ? entry.get$name() : "";
          DataTree wordNode = self.get$dataTree() != null ? self.get$dataTree().node(word) : null;
          DataTree groupNode = wordNode != null ? wordNode.node(group) : null;
          DataTree.StringData data = groupNode != null ? groupNode.asString("") : null;
          if (data != null) {
            data.set$value(text);
          }
        }
      }
    }
  }
  
  /**
   * Computes the layout once, on first call: four slots after those of FXBase, in the order
   * current, dataTree, strings, values. The static offsets start as 0 to 3, which fits a base
   * count of 0; otherwise only this method sets them right, so it must run before the VOFF$ fields
   * are read.
   */
  public static int VCNT$()
  {
    if (VCNT$ == -1)
    {
      VCNT$ = FXBase.VCNT$() + 4;
      VOFF$current = VCNT$ - 4;
      VOFF$dataTree = VCNT$ - 3;
      VOFF$torvalio$data$GroupProperties$strings = VCNT$ - 2;
      VOFF$torvalio$data$GroupProperties$values = VCNT$ - 1;
    }
    return VCNT$;
  }
  
  public int count$() {
    return VCNT$();
  }
  
  @Public
  public String get$current()
  {
    return this.loc$current.get();
  }
  
  @Public
  public String set$current(String value)
  {
    // Bit 0x1 marks current as set explicitly, so applyDefaults$ leaves it alone.
    this.VFLGS$0 |= 0x1;
    return this.loc$current.set(value);
  }
  
  @Public
  public ObjectVariable<String> loc$current()
  {
    return this.loc$current;
  }
  
  @Public
  public DataTree get$dataTree()
  {
    // dataTree lives in the plain field until loc$dataTree creates a location; from then on reads
    // and writes both go through the location.
    return this.loc$dataTree != null ? this.loc$dataTree.get() : this.$dataTree;
  }
  
  @Public
  public DataTree set$dataTree(DataTree value)
  {
    this.VFLGS$0 |= 0x2;
    return this.loc$dataTree != null ? this.loc$dataTree.set(value) : (this.$dataTree = value);
  }
  
  @Public
  public ObjectVariable<DataTree> loc$dataTree()
  {
    // The location starts from the field's value at that moment, and the field is not updated
    // afterwards.
    if (this.loc$dataTree == null) {
      this.loc$dataTree = ObjectVariable.make(this.$dataTree);
    }
    return this.loc$dataTree;
  }
  
  @ScriptPrivate
  public SequenceVariable<NamedValue> loc$torvalio$data$GroupProperties$strings()
  {
    return this.loc$torvalio$data$GroupProperties$strings;
  }
  
  @ScriptPrivate
  public SequenceVariable<GroupValue> loc$torvalio$data$GroupProperties$values()
  {
    return this.loc$torvalio$data$GroupProperties$values;
  }
  
  @Override
  public boolean isInitialized$(int varNum)
  {
    // localNum is this class's own slot index (0 current, 1 dataTree, 2 strings, 3 values); a
    // negative value belongs to FXBase. Bit localNum of VFLGS$0 tells whether the slot was set;
    // e.g. dataTree gives localNum 1 and tests 0x2.
    int localNum = varNum - (VCNT$ - 4);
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
    GroupProperties self = this;
    // i counts back from the end of the layout: -4 current, -3 dataTree, -2 strings, -1 values.
    int i = varNum - VCNT$;
    switch (i)
    {
    case -4: 
      if ((this.VFLGS$0 & 0x1) == 0) {
	self.set$current("");
      }
      return;
    case -3: 
      // The dataTree default is applied only through an existing location; without one the field
      // keeps its null.
      if (((this.VFLGS$0 & 0x2) == 0) && (this.loc$dataTree != null)) {
	this.loc$dataTree.setDefault();
      }
      return;
    // strings and values need no default, since their sequence variables are created with the
    // object.
    case -2: 
      return;
    case -1: 
      return;
    }
    super.applyDefaults$(varNum);
  }
  
  @Override
  public Location loc$(int varNum)
  {
    // Same slot order as applyDefaults$; asking for dataTree's location creates it if needed.
    int i = varNum - VCNT$;
    switch (i)
    {
    case -4: 
      return loc$current();
    case -3: 
      return loc$dataTree();
    case -2: 
      return loc$torvalio$data$GroupProperties$strings();
    case -1: 
      return loc$torvalio$data$GroupProperties$values();
    }
    return super.loc$(varNum);
  }
  
  public static short[] GETMAP$torvalio$data$NamedValue()
  {
    // Built on first use and cached in a static field. The switch in get relies on name being
    // numbered 1 and value 2, following the order of the offsets passed here; all other slots map
    // to the default branch.
    return MAP$torvalio$data$NamedValue != null ? MAP$torvalio$data$NamedValue : (MAP$torvalio$data$NamedValue = FXBase.makeInitMap$(NamedValue.VCNT$(), new int[] { NamedValue.VOFF$name, NamedValue.VOFF$value }));
  }
  
  public static short[] GETMAP$torvalio$data$GroupValue()
  {
    // Offsets listed as name, group, value, which is why cases 1, 2 and 3 in choose, get and
    // postInit$ assign those slots in that order.
    return MAP$torvalio$data$GroupValue != null ? MAP$torvalio$data$GroupValue : (MAP$torvalio$data$GroupValue = FXBase.makeInitMap$(GroupValue.VCNT$(), new int[] { GroupValue.VOFF$name, GroupValue.VOFF$group, GroupValue.VOFF$value }));
  }
  
  /**
   * Initialization order: triggers, then defaults for slots not yet set, then complete$.
   */
  public void initialize$()
  {
    addTriggers$();
    applyDefaults$();
    complete$();
  }
  
  public GroupProperties() {
    this(false);
    // The no-argument constructor runs full initialization at once.
    initialize$();
  }
  
  /**
   * Skips initialization, so the creator can assign slots before calling complete$; the literals
   * in this class use the same pattern with GroupValue(true) and NamedValue(true).
   */
  public GroupProperties(boolean dummy) { super(dummy); }
  
  // loads every word/group pair found in the data tree into the value list
  @Override
  public void postInit$()
  {
    GroupProperties self = this;
    // Base post-initialization runs before the tree is read.
    super.postInit$();
    // With no dataTree the word list is empty and nothing is loaded; a null word likewise
    // contributes no groups.
    Sequence<? extends DataTree> wordSeq = self.get$dataTree() != null ? self.get$dataTree().loc$children().getAsSequence()
      : TypeInfo.getTypeInfo().emptySequence;
    int wordCount = Sequences.size(wordSeq);
    for (int wordIndex = 0; wordIndex < wordCount; wordIndex++)
    {
      DataTree word = wordSeq.get(wordIndex);
      Sequence<? extends DataTree> groupSeq = word != null ? word.loc$children().getAsSequence()
        : TypeInfo.getTypeInfo().emptySequence;
      int groupCount = Sequences.size(groupSeq);
      for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
      {
        DataTree group = groupSeq.get(groupIndex);
        // Pairs where either name is empty are skipped, the same rule gather applies when writing
        // back.
        if (!Checks.equals(word != null ? word.get$name() : "", "")
            && !Checks.equals(group != null ? group.get$name() : "", "")) {
          SequenceVariable variable = self.loc$torvalio$data$GroupProperties$values();
          GroupValue literal = new GroupValue(true);
          literal.addTriggers$();
          int slotCount = literal.count$();
          short[] map = GETMAP$torvalio$data$GroupValue();
          for (int slot = 0; slot < slotCount; slot++) {
            switch (map[slot]) {
            case 1: 
	      literal.set$name(word != null ? word.get$name() : "");
	      break;
            case 2: 
	      literal.set$group(group != null ? group.get$name() : "");
	      break;
            case 3: 
	      // The value is the group node's string data, requested with default ""; a null result
	      // also yields "".
	      DataTree.StringData data = group != null ? group.asString("") : null;
	      literal.set$value(data != null ? data.get$value() : "");
	      break;
            default: 
	      literal.applyDefaults$(slot);
	      break;
            }
          }
          literal.complete$();
          // Entries are appended without a duplicate check; choose and get use the first match.
          variable.insert(literal);
        }
      }
    }
  }
  
  /**
   * -1 until VCNT$() computes the layout.
   */
  public static int VCNT$ = -1;
  public static int VOFF$current = 0;
  public static int VOFF$dataTree = 1;
  public static int VOFF$torvalio$data$GroupProperties$strings = 2;
  public static int VOFF$torvalio$data$GroupProperties$values = 3;
  /**
   * Explicit-set flags: 0x1 for current, 0x2 for dataTree.
   */
  int VFLGS$0 = 0;
  @Public
  @SourceName("current")
  public ObjectVariable<String> loc$current = ObjectVariable.makeWithDefault("");
  @Public
  @SourceName("dataTree")
  public DataTree $dataTree = null;
  @Public
  @SourceName("dataTree")
  public ObjectVariable<DataTree> loc$dataTree;
  /**
   * One NamedValue per name, filled by get.
   */
  @ScriptPrivate
  @SourceName("strings")
  public SequenceVariable<NamedValue> loc$torvalio$data$GroupProperties$strings = SequenceVariable.make(TypeInfo.getTypeInfo());
  /**
   * Every name/group/value entry, from the tree and from placeholders.
   */
  @ScriptPrivate
  @SourceName("values")
  public SequenceVariable<GroupValue> loc$torvalio$data$GroupProperties$values = SequenceVariable.make(TypeInfo.getTypeInfo());
  static short[] MAP$torvalio$data$NamedValue;
  static short[] MAP$torvalio$data$GroupValue;
  
  /**
   * Evaluates the parts of each NamedValue's bound value. Ids 0 and 2 push the name location of
   * the NamedValue held in arg$0 (v or newValue). Ids 1 and 3 call choose on the GroupProperties
   * in moreArgs[0], with the name from arg$0 and current from arg$1. Any other id pushes nothing.
   */
  private static class SelectBinding<T>
    extends SBECL<T>
  {
    public void compute()
    {
      switch (this.id)
      {
      case 1: 
	pushValue(((GroupProperties)this.moreArgs[0]).choose((String)((ObjectLocation)this.arg$0).get(), (String)((ObjectLocation)this.arg$1).get()));
	break;
      case 2: 
	pushValue(((NamedValue)((ObjectLocation)this.arg$0).get()).loc$name());
	break;
      case 3: 
	pushValue(((GroupProperties)this.moreArgs[0]).choose((String)((ObjectLocation)this.arg$0).get(), (String)((ObjectLocation)this.arg$1).get()));
	break;
      case 0: 
	pushValue(((NamedValue)((ObjectLocation)this.arg$0).get()).loc$name());
	break;
      default: 
	break;
      }
    }
    
    private SelectBinding(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents)
    {
      super(id, arg$0, arg$1, moreArgs, dependents);
    }
  }
}
