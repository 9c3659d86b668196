/*
 * Builds a DataTree from an XML InputStream. load configures a PullParser with the stream and
 * encoding, then grows the tree on each parse event under a shared cursor node that moves down on
 * start elements and up on end elements. Attributes become attribute-flagged nodes with one text
 * child, and text or CDATA becomes unnamed text children. Each property uses a plain field until
 * its bindable location is first requested; after that, reads and writes go through the location.
 * The no-argument constructor ends in postInit$, which runs load once the properties are set.
 */
package torvalio.data;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import torvalio.util.ConsoleIO;

import java.io.InputStream;

import javafx.data.pull.Event;
import javafx.data.pull.PullParser;
import javafx.data.xml.QName;

/**
 * Data tree filled from an XML stream.
 */
@Public
public class StreamProperties extends DataTree implements FXObject
{
	/**
	 * Total variable count including inherited ones; -1 means VCNT$() has not computed it yet.
	 */
	public static int VCNT$ = -1;
	public static int VOFF$stream = 0;
	public static int VOFF$encoding = 1;
	public static int VOFF$tick = 2;
	/**
	 * Bit flags for explicitly set properties: 1 for stream, 2 for encoding, 4 for tick.
	 * applyDefaults$ skips any flagged property.
	 */
	int VFLGS$0 = 0;

	/**
	 * Source stream to parse.
	 */
	@Public
	@SourceName("stream")
	public InputStream $stream = null;
	/**
	 * Created lazily by loc$stream(); once non-null it takes the place of $stream for every get
	 * and set.
	 */
	@Public
	@SourceName("stream")
	public ObjectVariable<InputStream> loc$stream;

	/**
	 * Encoding of the source stream.
	 */
	@Public
	@SourceName("encoding")
	public String $encoding = "";
	@Public
	@SourceName("encoding")
	public ObjectVariable<String> loc$encoding;

	/**
	 * Toggled on every parser event.
	 */
	@Public
	@SourceName("tick")
	public boolean $tick = false;
	@Public
	@SourceName("tick")
	public BooleanVariable loc$tick;

	/**
	 * Lazily built caches that map each variable index to the case numbers used in the
	 * object-literal switches; null until first requested.
	 */
	static short[] MAP$javafx$data$pull$PullParser;
	static short[] MAP$torvalio$data$DataTree;

	/**
	 * Parses the stream into this tree.
	 */
	@Public
	public boolean load()
	{
		// Stays false unless parsing returns without throwing, so callers can tell a failed load
		// from a completed one.
		boolean done = false;
		try
		{
			PullParser parser = null;
			// Held in an ObjectVariable so the event callback can move the cursor; it starts null,
			// meaning no element has been seen yet.
			final ObjectVariable<DataTree> current = ObjectVariable.make();
			String encoding = "";
			encoding = get$encoding();
			// When Checks.isNull reports the configured encoding as null, the parser is given UTF8
			// instead.
			if (Checks.isNull(encoding))
			{
				encoding = "UTF8";
			}
			current.set(null);

			// The parser is built as an object literal. The dummy constructor skips initialization
			// and each variable index is visited once. The four mapped indices get explicit
			// values, the rest take defaults, and complete$ finishes the object.
			PullParser parserLiteral = new PullParser(true);
			parserLiteral.addTriggers$();
			int parserCount = parserLiteral.count$();
			// The map gives 1 for documentType, 2 for input, 3 for encoding and 4 for onEvent,
			// following the order of offsets passed to makeInitMap$. Indices outside that list
			// fall to the default branch.
			short[] parserMap = GETMAP$javafx$data$pull$PullParser();
			for (int parserIndex = 0; parserIndex < parserCount; parserIndex++)
			{
				switch (parserMap[parserIndex])
				{
					case 1:
						parserLiteral.set$documentType(PullParser.get$XML());
						break;
					case 2:
						parserLiteral.set$input(get$stream());
						break;
					case 3:
						parserLiteral.set$encoding(encoding);
						break;
					case 4:
						parserLiteral.set$onEvent(new Function1<Void, Event>()
						{
							@com.sun.javafx.runtime.annotation.Package
							public void lambda(Event event)
							{
								// Flipping tick on every event, whatever its type, gives anything
								// bound to tick one change per event.
								StreamProperties.this.set$tick(!StreamProperties.this.get$tick());

								if ((event != null ? event.get$type() : 0) == PullParser.get$START_ELEMENT())
								{
									// the first element names this tree, later ones become children
									SequenceVariable<QName> attrs = SequenceVariable.make(TypeInfo.getTypeInfo());
									// The first start element makes this tree the cursor and gives
									// it its name; there is no separate root node above it.
									if (current.get() == null)
									{
										current.set(StreamProperties.this);
										QName qname = event != null ? event.get$qname() : null;
										StreamProperties.this.set$name(qname != null ? qname.get$name() : null);
									}
									else
									{
										QName qname = event != null ? event.get$qname() : null;
										String elementName = qname != null ? qname.get$name() : null;
										// Later elements are added under the cursor with add, and
										// the cursor moves to the node add returns, so nested
										// elements nest in the tree.
										current.set(current.get() != null
												? current.get().add(elementName) : null);
									}

									// each attribute is a node holding one text child with its value
									attrs.setAsSequence(event != null ? event.getAttributeNames()
											: TypeInfo.getTypeInfo().emptySequence);
									// Attributes are read in the order the event lists them; an
									// event with no attributes leaves the loop empty.
									Sequence<? extends QName> attrSeq = attrs.getAsSequence();
									int attrLimit = Sequences.size(attrSeq);
									for (int attrIndex = 0; attrIndex < attrLimit; attrIndex++)
									{
										QName attrName = attrSeq.get(attrIndex);
										DataTree attrValue = null;
										DataTree attr = null;

										// The attribute node uses the DataTree map (case 1 name, 2
										// parent, 3 isAttribute, 4 text). Its name is the QName's
										// toString form, not get$name as used for elements.
										DataTree attrLiteral = new DataTree(true);
										attrLiteral.addTriggers$();
										int attrCount = attrLiteral.count$();
										short[] attrMap = StreamProperties.GETMAP$torvalio$data$DataTree();
										for (int attrInit = 0; attrInit < attrCount; attrInit++)
										{
											switch (attrMap[attrInit])
											{
												case 1:
													attrLiteral.set$name(attrName != null ? attrName.toString() : null);
													break;
												case 2:
													attrLiteral.set$parent(current.get());
													break;
												case 3:
													attrLiteral.set$isAttribute(true);
													break;
												default:
													attrLiteral.applyDefaults$(attrInit);
													break;
											}
										}
										attrLiteral.complete$();
										attr = attrLiteral;

										// The value node is unnamed, has the attribute node as
										// parent and holds the attribute's value as text;
										// isAttribute keeps its default.
										DataTree valueLiteral = new DataTree(true);
										valueLiteral.addTriggers$();
										int valueCount = valueLiteral.count$();
										short[] valueMap = StreamProperties.GETMAP$torvalio$data$DataTree();
										for (int valueInit = 0; valueInit < valueCount; valueInit++)
										{
											switch (valueMap[valueInit])
											{
												case 1:
													valueLiteral.set$name("");
													break;
												case 2:
													valueLiteral.set$parent(attr);
													break;
												case 4:
													valueLiteral.set$text(event != null
															? event.getAttributeValue(attrName) : null);
													break;
												default:
													valueLiteral.applyDefaults$(valueInit);
													break;
											}
										}
										valueLiteral.complete$();
										// The value goes into the attribute's children and the
										// attribute into the cursor's attributes. When either
										// target is null, the insert lands in a fresh temporary
										// sequence and is dropped.
										attrValue = valueLiteral;

										(attr != null ? attr.loc$children()
												: SequenceVariable.make(TypeInfo.getTypeInfo(),
												TypeInfo.getTypeInfo().emptySequence)).insert(attrValue);
										(current.get() != null ? current.get().loc$attributes()
												: SequenceVariable.make(TypeInfo.getTypeInfo(),
												TypeInfo.getTypeInfo().emptySequence)).insert(attr);
									}
								}
								else if ((event != null ? event.get$type() : 0) == PullParser.get$END_ELEMENT())
								{
									// step back up to the parent element
									current.set(current.get() != null ? current.get().get$parent()
											: null);
								}
								else if ((event != null ? event.get$type() : 0) == PullParser.get$TEXT()
										|| (event != null ? event.get$type() : 0) == PullParser.get$CDATA())
								{
									// text becomes an unnamed child of the current element
									DataTree node = null;
									// Text and CDATA are handled alike: an unnamed node with the
									// event text is parented to and appended under the cursor.
									// Before any start element the cursor is null, so the node is
									// dropped the same way.
									DataTree textLiteral = new DataTree(true);
									textLiteral.addTriggers$();
									int textCount = textLiteral.count$();
									short[] textMap = StreamProperties.GETMAP$torvalio$data$DataTree();
									for (int textInit = 0; textInit < textCount; textInit++)
									{
										switch (textMap[textInit])
										{
											case 1:
												textLiteral.set$name("");
												break;
											case 2:
												textLiteral.set$parent(current.get());
												break;
											case 4:
												textLiteral.set$text(event != null ? event.get$text() : null);
												break;
											default:
												textLiteral.applyDefaults$(textInit);
												break;
										}
									}
									textLiteral.complete$();
									node = textLiteral;
									(current.get() != null ? current.get().loc$children()
											: SequenceVariable.make(TypeInfo.getTypeInfo(),
											TypeInfo.getTypeInfo().emptySequence)).insert(node);
								}
							}

							public Void invoke(Event event)
							{
								lambda(event);
								return null;
							}
						});
						break;
					default:
						parserLiteral.applyDefaults$(parserIndex);
						break;
				}
			}
			parserLiteral.complete$();
			parser = parserLiteral;

			// Every tree change happens inside the onEvent callbacks that parse triggers.
			if (parser != null)
			{
				parser.parse();
			}
			done = true;
		}
		catch (Throwable error)
		{
			// Any Throwable from building the parser or parsing is reported through ConsoleIO and
			// turned into a false result. Nodes added before the failure stay in the tree.
			ConsoleIO.error(this, error);
		}
		return done;
	}

	public static int VCNT$()
	{
		if (VCNT$ == -1)
		{
			// This class's three variables take the last three slots after the inherited ones. For
			// example, if DataTree.VCNT$() returned 5, VCNT$ becomes 8 and stream, encoding and
			// tick get 5, 6 and 7.
			VCNT$ = DataTree.VCNT$() + 3;
			VOFF$stream = VCNT$ - 3;
			VOFF$encoding = VCNT$ - 2;
			VOFF$tick = VCNT$ - 1;
		}
		return VCNT$;
	}

	@Override
	public int count$()
	{
		return VCNT$();
	}

	@Public
	public InputStream get$stream()
	{
		if (loc$stream != null)
		{
			return loc$stream.get();
		}
		return $stream;
	}

	@Public
	public InputStream set$stream(InputStream value)
	{
		// Marking the bit before delegating records an explicit value, so a later applyDefaults$
		// leaves this property alone.
		VFLGS$0 |= 1;
		if (loc$stream != null)
		{
			return loc$stream.set(value);
		}
		$stream = value;
		return value;
	}

	@Public
	public ObjectVariable<InputStream> loc$stream()
	{
		if (loc$stream == null)
		{
			// The location starts from the field's current value; from then on the field is no
			// longer read or written.
			loc$stream = ObjectVariable.make($stream);
		}
		return loc$stream;
	}

	@Public
	public String get$encoding()
	{
		if (loc$encoding != null)
		{
			return loc$encoding.get();
		}
		return $encoding;
	}

	@Public
	public String set$encoding(String value)
	{
		VFLGS$0 |= 2;
		if (loc$encoding != null)
		{
			return loc$encoding.set(value);
		}
		$encoding = value;
		return value;
	}

	@Public
	public ObjectVariable<String> loc$encoding()
	{
		if (loc$encoding == null)
		{
			// Unlike stream and tick, encoding's location is made with makeWithDefault, seeded
			// from the field value.
			loc$encoding = ObjectVariable.makeWithDefault($encoding);
		}
		return loc$encoding;
	}

	@Public
	public boolean get$tick()
	{
		if (loc$tick != null)
		{
			return loc$tick.getAsBoolean();
		}
		return $tick;
	}

	@Public
	public boolean set$tick(boolean value)
	{
		VFLGS$0 |= 4;
		if (loc$tick != null)
		{
			return loc$tick.setAsBoolean(value);
		}
		$tick = value;
		return value;
	}

	@Public
	public BooleanVariable loc$tick()
	{
		if (loc$tick == null)
		{
			loc$tick = BooleanVariable.make($tick);
		}
		return loc$tick;
	}

	@Override
	public boolean isInitialized$(int varNum$)
	{
		// Reads the VCNT$ field directly, so VCNT$() must already have run. For example, varNum$
		// of VCNT$ - 2 gives local index 1 and tests bit 2, the encoding flag.
		int varLocalNum$ = varNum$ - (VCNT$ - 3);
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
		// Offsets from the end select this class's variables: -3 stream, -2 encoding, -1 tick. A
		// default applies only when the property was never set and a location exists.
		switch (varNum$ - VCNT$)
		{
			case -3:
				if ((VFLGS$0 & 1) == 0 && loc$stream != null)
				{
					loc$stream.setDefault();
				}
				return;
			case -2:
				if ((VFLGS$0 & 2) == 0 && loc$encoding != null)
				{
					loc$encoding.setDefault();
				}
				return;
			case -1:
				if ((VFLGS$0 & 4) == 0 && loc$tick != null)
				{
					loc$tick.setDefault();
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
			case -3:
				return loc$stream();
			case -2:
				return loc$encoding();
			case -1:
				return loc$tick();
			default:
				return super.loc$(varNum$);
		}
	}

	/**
	 * Both maps are built once, on first call, from the target class's variable count and the
	 * listed offsets. The order of those offsets fixes the case numbers in the literal switches.
	 */
	public static short[] GETMAP$javafx$data$pull$PullParser()
	{
		return MAP$javafx$data$pull$PullParser == null
				? (MAP$javafx$data$pull$PullParser = FXBase.makeInitMap$(PullParser.VCNT$(),
				new int[]{PullParser.VOFF$documentType, PullParser.VOFF$input, PullParser.VOFF$encoding,
				PullParser.VOFF$onEvent})) : MAP$javafx$data$pull$PullParser;
	}

	public static short[] GETMAP$torvalio$data$DataTree()
	{
		return MAP$torvalio$data$DataTree == null
				? (MAP$torvalio$data$DataTree = FXBase.makeInitMap$(DataTree.VCNT$(),
				new int[]{DataTree.VOFF$name, DataTree.VOFF$parent, DataTree.VOFF$isAttribute, DataTree.VOFF$text}))
				: MAP$torvalio$data$DataTree;
	}

	@Override
	public void initialize$()
	{
		// Triggers are added before defaults and complete$ runs last, the same order the object
		// literals in load follow.
		addTriggers$();
		applyDefaults$();
		complete$();
	}

	public StreamProperties()
	{
		this(false);
		initialize$();
	}

	/**
	 * Runs only the superclass constructor. Callers using it must drive addTriggers$, value
	 * setting and complete$ themselves, as load does for its literals.
	 */
	public StreamProperties(boolean dummy)
	{
		super(dummy);
	}

	@Override
	public void postInit$()
	{
		// Loading runs after superclass post-initialization, so stream and encoding hold their
		// final values. Failures are reported and their stack trace printed rather than thrown.
		super.postInit$();
		try
		{
			// parse the stream once initialized
			load();
		}
		catch (Throwable error)
		{
			ConsoleIO.error(this, error);
			if (error != null)
			{
				error.printStackTrace();
			}
		}
	}
}
