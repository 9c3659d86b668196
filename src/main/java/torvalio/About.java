/*
 * Builds and returns an about window when the script runs. javafx$run$ records the script's file
 * and directory, seeds the shared selectedRow variable, then creates a Stage whose icons, title,
 * size and scene are filled in one variable slot at a time. The scene holds a version Text and a
 * UINode wrapping a StandardList of seven one-field rows; the list's row is bound both ways to
 * selectedRow, and its action prints that value. Every object built here follows the same order:
 * addTriggers$, a loop over its count$() slots that sets chosen slots and applies defaults to the
 * rest, then complete$ before it is attached to its parent. VCNT$ and the GETMAP methods lazily
 * compute and cache per-class values in static fields.
 */
package torvalio;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.PseudoVariables;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import torvalio.control.StandardList;
import torvalio.data.Fields;
import torvalio.data.NamedValue;
import torvalio.interop.UINode;
import torvalio.util.Tools;

import javafx.lang.Builtins;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;

/**
 * Declares no instance variables of its own. All of its state is static, so the window built by
 * javafx$run$ and the list's action share the single selectedRow location.
 */
@Public
public class About
extends FXBase
implements FXObject {

	/**
	 * Shared location for the list's selected row. It is static so the anonymous action in
	 * javafx$run$ can read it through About.get$selectedRow without holding a reference to the
	 * list.
	 */
	@Static
	@ScriptPrivate
	@SourceName(value="selectedRow")
	public static IntVariable loc$selectedRow = IntVariable.make();

	@ScriptPrivate
	@Static
	public static int get$selectedRow() {
		// Reads the location's current int, so it sees any change the list pushes through the
		// two-way binding.
		return loc$selectedRow.getAsInt();
	}

	@ScriptPrivate
	@Static
	public static int set$selectedRow(int val) {
		// Writes through the location and returns what setAsInt returns. Once the list's row is
		// bound, it is updated from this write.
		return loc$selectedRow.setAsInt(val);
	}

	@ScriptPrivate
	@Static
	public static IntVariable loc$selectedRow() {
		// Returns the same IntVariable on every call. bijectiveBind relies on this, because
		// binding to this object is what links the list to the variable that get$ and set$ use.
		return loc$selectedRow;
	}

/**
 * Location of the current script.
 */
	@Static
	@Def
	@ScriptPrivate
	@SourceName(value="__FILE__")
	public static String $__FILE__ = "";

	@Static
	@Def
	@ScriptPrivate
	public static String get$__FILE__() {
		// Returns the plain static field, which stays empty until javafx$run$ sets it.
		return $__FILE__;
	}

	@Static
	@Def
	@ScriptPrivate
	public static String set$__FILE__( final String value) {
		return $__FILE__ = value;
	}

	@Static
	@Def
	@ScriptPrivate
	public static ObjectVariable<String> loc$__FILE__() {
		// Wraps the current value in a new ObjectVariable on each call. A later set$__FILE__
		// reassigns the static field but does not change a variable already returned.
		return ObjectVariable.<String>make($__FILE__);
	}

/**
 * Directory of the current script.
 */
	@Static
	@Def
	@ScriptPrivate
	@SourceName(value="__DIR__")
	public static String $__DIR__ = "";

	@Static
	@Def
	@ScriptPrivate
	public static String get$__DIR__() {
		// Returns the directory stored by javafx$run$. The icon URLs are built from this value.
		return $__DIR__;
	}

	@Static
	@Def
	@ScriptPrivate
	public static String set$__DIR__( final String value) {
		return $__DIR__ = value;
	}

	@Static
	@Def
	@ScriptPrivate
	public static ObjectVariable<String> loc$__DIR__() {
		// Same snapshot behaviour as loc$__FILE__: each call wraps whatever string the field holds
		// at that moment.
		return ObjectVariable.<String>make($__DIR__);
	}

	/**
	 * Per-class maps. Each one is null until its GETMAP method first builds it, and is reused
	 * after that.
	 */
	static short[] MAP$torvalio$data$NamedValue;
	static short[] MAP$torvalio$control$StandardList;
	static short[] MAP$javafx$scene$text$Text;
	static short[] MAP$torvalio$interop$UINode;
	static short[] MAP$javafx$stage$Stage;

	/**
	 * Script entry point; args is never read. Returns the completed Stage, or rethrows unchanged
	 * whatever was thrown while building it.
	 */
	@Public
	@Static
	public static Object javafx$run$( final Sequence<? extends String> args) {
		try {
			// Resolves the script location from this class. A null result becomes an empty string,
			// so the String.format calls below get "" rather than the text null.
			String file = PseudoVariables.get__FILE__(Class.forName("torvalio.About"));
			set$__FILE__(file != null ? file : "");
			// __DIR__ is derived from the stored __FILE__, so __FILE__ must be set first.
			String dir = PseudoVariables.get__DIR__(get$__FILE__());
			set$__DIR__(dir != null ? dir : "");
			// Starting value for selectedRow. Because the list's row is bound to selectedRow in both
			// directions below, this value is pushed into the list when that binding is made.
			set$selectedRow(2);
			// Constructed with true so the constructor does not initialize. The loop below sets
			// each slot in order, and complete$ then finishes the object.
			final Stage about = new Stage(true);
			about.addTriggers$();
			// count$ gives the number of variable slots, and each index is visited once. Indexes
			// not matched by one of the VOFF$ constants below get their defaults instead.
			int stageCount = about.count$();
			for (int stagePhase = 0; stagePhase < stageCount; stagePhase++) {
				if (stagePhase == Stage.VOFF$icons) {
					final SequenceVariable iconsVar = about.loc$icons();
					// The 2 is the sequence's capacity, one entry per icon. The sequence is
					// assigned to the icons slot only after both images are complete.
					final ObjectArraySequence icons = new ObjectArraySequence(2, TypeInfo.<javafx.scene.image.Image>getTypeInfo());
					final Image icon16 = new Image(true);
					icon16.addTriggers$();
					int count16 = icon16.count$();
					for (int phase16 = 0; phase16 < count16; phase16++) {
						if (phase16 == Image.VOFF$url) {
							// If __DIR__ is file:/app/torvalio/, this gives
							// file:/app/torvalio/util/resources/torvalio16.png. If __DIR__ is
							// empty, the url is the relative util/resources/torvalio16.png.
							icon16.set$url(String.format("%sutil/resources/torvalio16.png", get$__DIR__()));
						} else {
							icon16.applyDefaults$(phase16);
						}
					}
					icon16.complete$();
					icons.add(icon16);
					final Image icon32 = new Image(true);
					icon32.addTriggers$();
					int count32 = icon32.count$();
					for (int phase32 = 0; phase32 < count32; phase32++) {
						if (phase32 == Image.VOFF$url) {
							// Same pattern as the first icon, pointing at the second image file in
							// the same resources directory.
							icon32.set$url(String.format("%sutil/resources/torvalio32.png", get$__DIR__()));
						} else {
							icon32.applyDefaults$(phase32);
						}
					}
					icon32.complete$();
					icons.add(icon32);
					iconsVar.setAsSequence(icons);
				} else {
					if (stagePhase == Stage.VOFF$title) {
						about.set$title("About TorvaLio SDK");
					} else {
						if (stagePhase == Stage.VOFF$width) {
							// The window is 400 by 300. The text at (10, 30) and the 200 by 100
							// list node are placed inside it.
							about.set$width(400F);
						} else {
							if (stagePhase == Stage.VOFF$height) {
								about.set$height(300F);
							} else {
								if (stagePhase == Stage.VOFF$scene) {
									// The scene is built and completed in full before set$scene
									// attaches it to the stage.
									final Scene scene = new Scene(true);
									scene.addTriggers$();
									int sceneCount = scene.count$();
									for (int scenePhase = 0; scenePhase < sceneCount; scenePhase++) {
										if (scenePhase == Scene.VOFF$content) {
											final SequenceVariable contentVar = scene.loc$content();
											// Scene content holds two nodes in this order: the
											// version text first, then the list node.
											final ObjectArraySequence content = new ObjectArraySequence(2, TypeInfo.<javafx.scene.Node>getTypeInfo());
											final Text versionText = new Text(true);
											versionText.addTriggers$();
											int textCount = versionText.count$();
											for (int textPhase = 0; textPhase < textCount; textPhase++) {
												if (textPhase == Text.VOFF$font) {
													// Only the size slot is set, to 16; every other font
													// slot takes its default.
													final Font font = new Font(true);
													font.addTriggers$();
													int fontCount = font.count$();
													for (int fontPhase = 0; fontPhase < fontCount; fontPhase++) {
														if (fontPhase == Font.VOFF$size) {
															font.set$size(16F);
														} else {
															font.applyDefaults$(fontPhase);
														}
													}
													font.complete$();
													versionText.set$font(font);
												} else {
													if (textPhase == Text.VOFF$x) {
														versionText.set$x(10F);
													} else {
														if (textPhase == Text.VOFF$y) {
															versionText.set$y(30F);
														} else {
															if (textPhase == Text.VOFF$content) {
																// Formatting with %s turns a null version into the
																// text null rather than throwing.
																versionText.set$content(String.format("%s", Tools.getVersion()));
															} else {
																versionText.applyDefaults$(textPhase);
															}
														}
													}
												}
											}
											versionText.complete$();
											content.add(versionText);
											// Wraps the list so it can sit in the scene's content,
											// sized 200 by 100.
											final UINode listNode = new UINode(true);
											listNode.addTriggers$();
											int nodeCount = listNode.count$();
											for (int nodePhase = 0; nodePhase < nodeCount; nodePhase++) {
												if (nodePhase == UINode.VOFF$width) {
													listNode.set$width(200F);
												} else {
													if (nodePhase == UINode.VOFF$height) {
														listNode.set$height(100F);
													} else {
														if (nodePhase == UINode.VOFF$content) {
															// List slots are handled in slot-index order, so
															// key, row binding, data and action are set wherever
															// their VOFF$ constants fall. The list is completed
															// only after all four.
															final StandardList list = new StandardList(true);
															list.addTriggers$();
															int listCount = list.count$();
															for (int listPhase = 0; listPhase < listCount; listPhase++) {
																if (listPhase == StandardList.VOFF$key) {
																	// The key is the same string as the name of every
																	// NamedValue in the rows below.
																	list.set$key("value");
																} else {
																	if (listPhase == StandardList.VOFF$row) {
																		// Two-way binding to the shared script-level
																		// variable. Selecting a row updates selectedRow, and setting
																		// selectedRow moves the row. The action below relies on this
																		// to print the current row.
																		list.loc$row().bijectiveBind (loc$selectedRow());
																	} else {
																		if (listPhase == StandardList.VOFF$data) {
																			final SequenceVariable dataVar = list.loc$data();
																			// Capacity 7, one per row. Each row is a Fields
																			// holding one NamedValue named value, with the
																			// values first through seventh in order.
																			final ObjectArraySequence rows = new ObjectArraySequence(7, TypeInfo.<torvalio.data.Fields>getTypeInfo());
																			// Every row repeats one pattern. The NamedValue is
																			// completed, put in a one-element sequence and
																			// assigned to the Fields' fields slot; then the
																			// Fields is completed and appended to rows.
																			final Fields fields1 = new Fields(true);
																			fields1.addTriggers$();
																			int fieldsCount1 = fields1.count$();
																			for (int fieldsPhase1 = 0; fieldsPhase1 < fieldsCount1; fieldsPhase1++) {
																				if (fieldsPhase1 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar1 = fields1.loc$fields();
																					final ObjectArraySequence values1 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value1 = new NamedValue(true);
																					value1.addTriggers$();
																					int valueCount1 = value1.count$();
																					for (int valuePhase1 = 0; valuePhase1 < valueCount1; valuePhase1++) {
																						if (valuePhase1 == NamedValue.VOFF$name) {
																							value1.set$name("value");
																						} else {
																							if (valuePhase1 == NamedValue.VOFF$value) {
																								value1.set$value("first");
																							} else {
																								value1.applyDefaults$(valuePhase1);
																							}
																						}
																					}
																					value1.complete$();
																					values1.add(value1);
																					valuesVar1.setAsSequence(values1);
																				} else {
																					fields1.applyDefaults$(fieldsPhase1);
																				}
																			}
																			fields1.complete$();
																			// Appending in build order fixes the row order the
																			// list receives: first at index 0, up to seventh at
																			// index 6.
																			rows.add(fields1);
																			final Fields fields2 = new Fields(true);
																			fields2.addTriggers$();
																			int fieldsCount2 = fields2.count$();
																			for (int fieldsPhase2 = 0; fieldsPhase2 < fieldsCount2; fieldsPhase2++) {
																				if (fieldsPhase2 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar2 = fields2.loc$fields();
																					final ObjectArraySequence values2 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value2 = new NamedValue(true);
																					value2.addTriggers$();
																					int valueCount2 = value2.count$();
																					for (int valuePhase2 = 0; valuePhase2 < valueCount2; valuePhase2++) {
																						if (valuePhase2 == NamedValue.VOFF$name) {
																							value2.set$name("value");
																						} else {
																							if (valuePhase2 == NamedValue.VOFF$value) {
																								value2.set$value("second");
																							} else {
																								value2.applyDefaults$(valuePhase2);
																							}
																						}
																					}
																					value2.complete$();
																					values2.add(value2);
																					valuesVar2.setAsSequence(values2);
																				} else {
																					fields2.applyDefaults$(fieldsPhase2);
																				}
																			}
																			fields2.complete$();
																			rows.add(fields2);
																			final Fields fields3 = new Fields(true);
																			fields3.addTriggers$();
																			int fieldsCount3 = fields3.count$();
																			for (int fieldsPhase3 = 0; fieldsPhase3 < fieldsCount3; fieldsPhase3++) {
																				if (fieldsPhase3 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar3 = fields3.loc$fields();
																					final ObjectArraySequence values3 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value3 = new NamedValue(true);
																					value3.addTriggers$();
																					int valueCount3 = value3.count$();
																					for (int valuePhase3 = 0; valuePhase3 < valueCount3; valuePhase3++) {
																						if (valuePhase3 == NamedValue.VOFF$name) {
																							value3.set$name("value");
																						} else {
																							if (valuePhase3 == NamedValue.VOFF$value) {
																								value3.set$value("third");
																							} else {
																								value3.applyDefaults$(valuePhase3);
																							}
																						}
																					}
																					value3.complete$();
																					values3.add(value3);
																					valuesVar3.setAsSequence(values3);
																				} else {
																					fields3.applyDefaults$(fieldsPhase3);
																				}
																			}
																			fields3.complete$();
																			rows.add(fields3);
																			final Fields fields4 = new Fields(true);
																			fields4.addTriggers$();
																			int fieldsCount4 = fields4.count$();
																			for (int fieldsPhase4 = 0; fieldsPhase4 < fieldsCount4; fieldsPhase4++) {
																				if (fieldsPhase4 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar4 = fields4.loc$fields();
																					final ObjectArraySequence values4 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value4 = new NamedValue(true);
																					value4.addTriggers$();
																					int valueCount4 = value4.count$();
																					for (int valuePhase4 = 0; valuePhase4 < valueCount4; valuePhase4++) {
																						if (valuePhase4 == NamedValue.VOFF$name) {
																							value4.set$name("value");
																						} else {
																							if (valuePhase4 == NamedValue.VOFF$value) {
																								value4.set$value("fourth");
																							} else {
																								value4.applyDefaults$(valuePhase4);
																							}
																						}
																					}
																					value4.complete$();
																					values4.add(value4);
																					valuesVar4.setAsSequence(values4);
																				} else {
																					fields4.applyDefaults$(fieldsPhase4);
																				}
																			}
																			fields4.complete$();
																			rows.add(fields4);
																			final Fields fields5 = new Fields(true);
																			fields5.addTriggers$();
																			int fieldsCount5 = fields5.count$();
																			for (int fieldsPhase5 = 0; fieldsPhase5 < fieldsCount5; fieldsPhase5++) {
																				if (fieldsPhase5 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar5 = fields5.loc$fields();
																					final ObjectArraySequence values5 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value5 = new NamedValue(true);
																					value5.addTriggers$();
																					int valueCount5 = value5.count$();
																					for (int valuePhase5 = 0; valuePhase5 < valueCount5; valuePhase5++) {
																						if (valuePhase5 == NamedValue.VOFF$name) {
																							value5.set$name("value");
																						} else {
																							if (valuePhase5 == NamedValue.VOFF$value) {
																								value5.set$value("fifth");
																							} else {
																								value5.applyDefaults$(valuePhase5);
																							}
																						}
																					}
																					value5.complete$();
																					values5.add(value5);
																					valuesVar5.setAsSequence(values5);
																				} else {
																					fields5.applyDefaults$(fieldsPhase5);
																				}
																			}
																			fields5.complete$();
																			rows.add(fields5);
																			final Fields fields6 = new Fields(true);
																			fields6.addTriggers$();
																			int fieldsCount6 = fields6.count$();
																			for (int fieldsPhase6 = 0; fieldsPhase6 < fieldsCount6; fieldsPhase6++) {
																				if (fieldsPhase6 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar6 = fields6.loc$fields();
																					final ObjectArraySequence values6 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value6 = new NamedValue(true);
																					value6.addTriggers$();
																					int valueCount6 = value6.count$();
																					for (int valuePhase6 = 0; valuePhase6 < valueCount6; valuePhase6++) {
																						if (valuePhase6 == NamedValue.VOFF$name) {
																							value6.set$name("value");
																						} else {
																							if (valuePhase6 == NamedValue.VOFF$value) {
																								value6.set$value("sixth");
																							} else {
																								value6.applyDefaults$(valuePhase6);
																							}
																						}
																					}
																					value6.complete$();
																					values6.add(value6);
																					valuesVar6.setAsSequence(values6);
																				} else {
																					fields6.applyDefaults$(fieldsPhase6);
																				}
																			}
																			fields6.complete$();
																			rows.add(fields6);
																			final Fields fields7 = new Fields(true);
																			fields7.addTriggers$();
																			int fieldsCount7 = fields7.count$();
																			for (int fieldsPhase7 = 0; fieldsPhase7 < fieldsCount7; fieldsPhase7++) {
																				if (fieldsPhase7 == Fields.VOFF$fields) {
																					final SequenceVariable valuesVar7 = fields7.loc$fields();
																					final ObjectArraySequence values7 = new ObjectArraySequence(1, TypeInfo.<torvalio.data.NamedValue>getTypeInfo());
																					final NamedValue value7 = new NamedValue(true);
																					value7.addTriggers$();
																					int valueCount7 = value7.count$();
																					for (int valuePhase7 = 0; valuePhase7 < valueCount7; valuePhase7++) {
																						if (valuePhase7 == NamedValue.VOFF$name) {
																							value7.set$name("value");
																						} else {
																							if (valuePhase7 == NamedValue.VOFF$value) {
																								value7.set$value("seventh");
																							} else {
																								value7.applyDefaults$(valuePhase7);
																							}
																						}
																					}
																					value7.complete$();
																					values7.add(value7);
																					valuesVar7.setAsSequence(values7);
																				} else {
																					fields7.applyDefaults$(fieldsPhase7);
																				}
																			}
																			fields7.complete$();
																			rows.add(fields7);
																			// All seven rows are assigned as one sequence, and
																			// only after every row is complete.
																			dataVar.setAsSequence(rows);
																		} else {
																			if (listPhase == StandardList.VOFF$action) {
																				// Runs on the list action and prints selectedRow, which
																				// tracks the selected row through the binding above.
																				list.set$action(new Function0<Void>() {
																					@com.sun.javafx.runtime.annotation.Package
																					public void run() {
																						// Reads through the static getter when the action
																						// runs, so it prints the current value rather than
																						// the one present when the action was created.
																						Builtins.println(About.get$selectedRow());
																					}
																					// Function0's entry point. It runs the print and
																					// returns null, since the action produces no result.
																					public Void invoke() {
																						run();
																						return null;
																					}
																				});
																			} else {
																				list.applyDefaults$(listPhase);
																			}
																		}
																	}
																}
															}
															list.complete$();
															// Attached after complete$, so the UINode receives a
															// fully built list.
															listNode.set$content(list);
														} else {
															listNode.applyDefaults$(nodePhase);
														}
													}
												}
											}
											listNode.complete$();
											content.add(listNode);
											// The two-node sequence is assigned only after both
											// nodes are complete.
											contentVar.setAsSequence(content);
										} else {
											scene.applyDefaults$(scenePhase);
										}
									}
									scene.complete$();
									about.set$scene(scene);
								} else {
									about.applyDefaults$(stagePhase);
								}
							}
						}
					}
				}
			}
			// Finishes the stage once every slot has been handled. The caller receives this
			// completed object.
			about.complete$();
			return about;
		} catch (java.lang.Throwable $e) { throw rethrow$($e); }
	}

	/**
	 * The value -1 marks the count as not yet computed. The first call stores FXBase's count plus
	 * 0, because About adds no instance slots, and later calls return the cached value.
	 */
	public static int VCNT$() {
		return VCNT$ == -1 ? VCNT$ = com.sun.javafx.runtime.FXBase.VCNT$() + 0 : VCNT$;
	}

	/**
	 * Every instance reports the same class-wide count.
	 */
	public int count$() {
		return VCNT$();
	}

	public static short[] GETMAP$torvalio$data$NamedValue() {
		// Built on the first call from NamedValue's slot count and its name and value offsets,
		// then cached in the static field.
		return MAP$torvalio$data$NamedValue == null
				? (MAP$torvalio$data$NamedValue = FXBase.makeInitMap$(NamedValue.VCNT$(),
				new int[]{NamedValue.VOFF$name, NamedValue.VOFF$value})) : MAP$torvalio$data$NamedValue;
	}

	public static short[] GETMAP$torvalio$control$StandardList() {
		// Same lazy caching, using StandardList's slot count and the four offsets key, row, data
		// and action.
		return MAP$torvalio$control$StandardList == null
				? (MAP$torvalio$control$StandardList = FXBase.makeInitMap$(StandardList.VCNT$(),
				new int[]{StandardList.VOFF$key, StandardList.VOFF$row, StandardList.VOFF$data,
				StandardList.VOFF$action})) : MAP$torvalio$control$StandardList;
	}

	public static short[] GETMAP$javafx$scene$text$Text() {
		// Same lazy caching, using Text's slot count and the four offsets font, x, y and content.
		return MAP$javafx$scene$text$Text == null
				? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),
				new int[]{Text.VOFF$font, Text.VOFF$x, Text.VOFF$y, Text.VOFF$content})) : MAP$javafx$scene$text$Text;
	}

	public static short[] GETMAP$torvalio$interop$UINode() {
		// Same lazy caching, using UINode's slot count and the three offsets width, height and
		// content.
		return MAP$torvalio$interop$UINode == null
				? (MAP$torvalio$interop$UINode = FXBase.makeInitMap$(UINode.VCNT$(),
				new int[]{UINode.VOFF$width, UINode.VOFF$height, UINode.VOFF$content})) : MAP$torvalio$interop$UINode;
	}

	public static short[] GETMAP$javafx$stage$Stage() {
		// Same lazy caching, using Stage's slot count and the five offsets icons, title, width,
		// height and scene.
		return MAP$javafx$stage$Stage == null
				? (MAP$javafx$stage$Stage = FXBase.makeInitMap$(Stage.VCNT$(),
				new int[]{Stage.VOFF$icons, Stage.VOFF$title, Stage.VOFF$width, Stage.VOFF$height, Stage.VOFF$scene}))
				: MAP$javafx$stage$Stage;
	}

	/**
	 * Runs the three setup steps in the fixed order addTriggers$, applyDefaults$, complete$. This
	 * is the same order javafx$run$ follows by hand for each object it builds.
	 */
	public void initialize$() {
		this.addTriggers$();
		this.applyDefaults$();
		this.complete$();
	}

	/**
	 * The no-argument form first runs the uninitialized constructor, then performs full default
	 * initialization.
	 */
	public About() {
		this(false);
		initialize$();
	}

	/**
	 * Passes the flag to FXBase and skips initialization. The caller must then run addTriggers$,
	 * the slot setup and complete$ itself.
	 */
	public About( final boolean $dummy) {
		super($dummy);
	}

	/**
	 * Always throws and never returns. The cast to T compiles to a cast to Throwable, so checked
	 * exceptions pass through unwrapped. Callers write throw rethrow$(e) so that the compiler
	 * treats the call site as never completing normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Sentinel value that VCNT$ replaces with the real count on its first call.
	 */
	public static int VCNT$ = -1;
}
