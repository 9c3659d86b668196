/*
 * Declares a scroll panel whose arrow buttons, tracks and thumbs are supplied by the caller as
 * images and components, on top of the behaviour inherited from ScrollPanel. Each of the twelve
 * attributes is stored twice: as a plain field and as an optional bindable ObjectVariable location
 * created on demand, and the getters and setters switch to the location once it exists. A numeric
 * slot scheme appends the twelve attributes after the superclass's slots, so isInitialized$,
 * applyDefaults$ and loc$ can dispatch by slot number. userInit$ fills any attribute still null
 * with a fallback, wraps each track and thumb in a transparent panel, and passes all twelve pieces
 * to GridTools.installScrollBars.
 */
package torvalio.container;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import torvalio.control.GridTools;
import torvalio.field.StandardLabel;
import torvalio.interop.UIComponent;
import torvalio.util.resources.ResourceLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Scroll pane component that allows images for control buttons.
 */
@Public
public class ArtScrollPanel extends ScrollPanel implements FXObject {
    /**
     * Total slot count for this class including inherited slots; -1 means it has not been computed
     * yet, and VCNT$() fills it in on first call.
     */
    public static int VCNT$ = -1;
    /**
     * These initial offsets are placeholders counted from zero; VCNT$() overwrites all twelve with
     * absolute slot numbers that follow the superclass's slots, so read them only after VCNT$()
     * has run.
     */
    public static int VOFF$upOn = 0;
    public static int VOFF$upOff = 1;
    public static int VOFF$downOn = 2;
    public static int VOFF$downOff = 3;
    public static int VOFF$leftOn = 4;
    public static int VOFF$leftOff = 5;
    public static int VOFF$rightOn = 6;
    public static int VOFF$rightOff = 7;
    public static int VOFF$verticalTrack = 8;
    public static int VOFF$verticalThumb = 9;
    public static int VOFF$horizontalTrack = 10;
    public static int VOFF$horizontalThumb = 11;

    // one bit per attribute, set once the attribute has been assigned
    int VFLGS$0 = 0;

    /**
     * "On" state arrow image for up (north) scroll arrow
     */
    @Public
    @SourceName("upOn")
    public ImageIcon $upOn = null;
    /**
     * Bindable location for upOn, null until loc$upOn() creates it; once set, get$upOn and
     * set$upOn read and write through it instead of the plain field, and the same pattern holds
     * for every other loc$ field below.
     */
    @Public
    @SourceName("upOn")
    public ObjectVariable<ImageIcon> loc$upOn;

    /**
     * "Off" state arrow image for up (north) scroll arrow
     */
    @Public
    @SourceName("upOff")
    public ImageIcon $upOff = null;
    @Public
    @SourceName("upOff")
    public ObjectVariable<ImageIcon> loc$upOff;

    /**
     * "On" state arrow image for down (south) scroll arrow
     */
    @Public
    @SourceName("downOn")
    public ImageIcon $downOn = null;
    @Public
    @SourceName("downOn")
    public ObjectVariable<ImageIcon> loc$downOn;

    /**
     * "Off" state arrow image for down (south) scroll arrow
     */
    @Public
    @SourceName("downOff")
    public ImageIcon $downOff = null;
    @Public
    @SourceName("downOff")
    public ObjectVariable<ImageIcon> loc$downOff;

    /**
     * "On" state arrow image for left (west) scroll arrow
     */
    @Public
    @SourceName("leftOn")
    public ImageIcon $leftOn = null;
    @Public
    @SourceName("leftOn")
    public ObjectVariable<ImageIcon> loc$leftOn;

    /**
     * "Off" state arrow image for left (west) scroll arrow
     */
    @Public
    @SourceName("leftOff")
    public ImageIcon $leftOff = null;
    @Public
    @SourceName("leftOff")
    public ObjectVariable<ImageIcon> loc$leftOff;

    /**
     * "On" state arrow image for right (east) scroll arrow
     */
    @Public
    @SourceName("rightOn")
    public ImageIcon $rightOn = null;
    @Public
    @SourceName("rightOn")
    public ObjectVariable<ImageIcon> loc$rightOn;

    /**
     * "Off" state arrow image for right (east) scroll arrow
     */
    @Public
    @SourceName("rightOff")
    public ImageIcon $rightOff = null;
    @Public
    @SourceName("rightOff")
    public ObjectVariable<ImageIcon> loc$rightOff;

    /**
     * Component that is shown behind the thumb in the vertical scroll bar.
     */
    @Public
    @SourceName("verticalTrack")
    public UIComponent $verticalTrack = null;
    @Public
    @SourceName("verticalTrack")
    public ObjectVariable<UIComponent> loc$verticalTrack;

    /**
     * Component that operates as the thumb in the vertical scroll bar.
     */
    @Public
    @SourceName("verticalThumb")
    public UIComponent $verticalThumb = null;
    @Public
    @SourceName("verticalThumb")
    public ObjectVariable<UIComponent> loc$verticalThumb;

    /**
     * Component that is shown behind the thumb in the horizontal scroll bar.
     */
    @Public
    @SourceName("horizontalTrack")
    public UIComponent $horizontalTrack = null;
    @Public
    @SourceName("horizontalTrack")
    public ObjectVariable<UIComponent> loc$horizontalTrack;

    /**
     * Component that operates as the thumb in the horizontal scroll bar.
     */
    @Public
    @SourceName("horizontalThumb")
    public UIComponent $horizontalThumb = null;
    @Public
    @SourceName("horizontalThumb")
    public ObjectVariable<UIComponent> loc$horizontalThumb;

    /**
     * Computes the slot layout once and caches it: the twelve attributes take the last twelve
     * slots in declaration order, so if ScrollPanel.VCNT$() returned 20, VCNT$ becomes 32, upOn
     * gets slot 20 and horizontalThumb gets slot 31.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = ScrollPanel.VCNT$() + 12;
            VOFF$upOn = VCNT$ - 12;
            VOFF$upOff = VCNT$ - 11;
            VOFF$downOn = VCNT$ - 10;
            VOFF$downOff = VCNT$ - 9;
            VOFF$leftOn = VCNT$ - 8;
            VOFF$leftOff = VCNT$ - 7;
            VOFF$rightOn = VCNT$ - 6;
            VOFF$rightOff = VCNT$ - 5;
            VOFF$verticalTrack = VCNT$ - 4;
            VOFF$verticalThumb = VCNT$ - 3;
            VOFF$horizontalTrack = VCNT$ - 2;
            VOFF$horizontalThumb = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Reports the full slot count, inherited slots included, by way of the lazily computed static
     * value.
     */
    @Override
    public int count$() {
        return VCNT$();
    }

    /**
     * Prefers the bound location when one exists, because after loc$upOn() has been called the
     * plain $upOn field is no longer updated by the setter.
     */
    @Public
    public ImageIcon get$upOn() {
        if (loc$upOn != null) {
            return loc$upOn.get();
        }
        return $upOn;
    }

    @Public
    public ImageIcon set$upOn(ImageIcon value) {
        // Bit 0 records that upOn was explicitly assigned; applyDefaults$ checks this bit so a
        // default never overwrites a value the caller set, even when the value set is null.
        VFLGS$0 |= 1;
        if (loc$upOn != null) {
            return loc$upOn.set(value);
        }
        $upOn = value;
        return value;
    }

    /**
     * Creates the location lazily, seeded with whatever $upOn currently holds, so a value assigned
     * before binding carries over into the location.
     */
    @Public
    public ObjectVariable<ImageIcon> loc$upOn() {
        if (loc$upOn == null) {
            loc$upOn = ObjectVariable.make($upOn);
        }
        return loc$upOn;
    }

    @Public
    public ImageIcon get$upOff() {
        if (loc$upOff != null) {
            return loc$upOff.get();
        }
        return $upOff;
    }

    @Public
    public ImageIcon set$upOff(ImageIcon value) {
        VFLGS$0 |= 2;
        if (loc$upOff != null) {
            return loc$upOff.set(value);
        }
        $upOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$upOff() {
        if (loc$upOff == null) {
            loc$upOff = ObjectVariable.make($upOff);
        }
        return loc$upOff;
    }

    @Public
    public ImageIcon get$downOn() {
        if (loc$downOn != null) {
            return loc$downOn.get();
        }
        return $downOn;
    }

    @Public
    public ImageIcon set$downOn(ImageIcon value) {
        VFLGS$0 |= 4;
        if (loc$downOn != null) {
            return loc$downOn.set(value);
        }
        $downOn = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$downOn() {
        if (loc$downOn == null) {
            loc$downOn = ObjectVariable.make($downOn);
        }
        return loc$downOn;
    }

    @Public
    public ImageIcon get$downOff() {
        if (loc$downOff != null) {
            return loc$downOff.get();
        }
        return $downOff;
    }

    @Public
    public ImageIcon set$downOff(ImageIcon value) {
        VFLGS$0 |= 8;
        if (loc$downOff != null) {
            return loc$downOff.set(value);
        }
        $downOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$downOff() {
        if (loc$downOff == null) {
            loc$downOff = ObjectVariable.make($downOff);
        }
        return loc$downOff;
    }

    @Public
    public ImageIcon get$leftOn() {
        if (loc$leftOn != null) {
            return loc$leftOn.get();
        }
        return $leftOn;
    }

    @Public
    public ImageIcon set$leftOn(ImageIcon value) {
        // Each attribute owns one bit in declaration order: upOn is 1, upOff 2, and so on up to
        // horizontalThumb at 0x800, matching the slot order used by isInitialized$ and
        // applyDefaults$.
        VFLGS$0 |= 0x10;
        if (loc$leftOn != null) {
            return loc$leftOn.set(value);
        }
        $leftOn = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$leftOn() {
        if (loc$leftOn == null) {
            loc$leftOn = ObjectVariable.make($leftOn);
        }
        return loc$leftOn;
    }

    @Public
    public ImageIcon get$leftOff() {
        if (loc$leftOff != null) {
            return loc$leftOff.get();
        }
        return $leftOff;
    }

    @Public
    public ImageIcon set$leftOff(ImageIcon value) {
        VFLGS$0 |= 0x20;
        if (loc$leftOff != null) {
            return loc$leftOff.set(value);
        }
        $leftOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$leftOff() {
        if (loc$leftOff == null) {
            loc$leftOff = ObjectVariable.make($leftOff);
        }
        return loc$leftOff;
    }

    @Public
    public ImageIcon get$rightOn() {
        if (loc$rightOn != null) {
            return loc$rightOn.get();
        }
        return $rightOn;
    }

    @Public
    public ImageIcon set$rightOn(ImageIcon value) {
        VFLGS$0 |= 0x40;
        if (loc$rightOn != null) {
            return loc$rightOn.set(value);
        }
        $rightOn = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$rightOn() {
        if (loc$rightOn == null) {
            loc$rightOn = ObjectVariable.make($rightOn);
        }
        return loc$rightOn;
    }

    @Public
    public ImageIcon get$rightOff() {
        if (loc$rightOff != null) {
            return loc$rightOff.get();
        }
        return $rightOff;
    }

    @Public
    public ImageIcon set$rightOff(ImageIcon value) {
        VFLGS$0 |= 0x80;
        if (loc$rightOff != null) {
            return loc$rightOff.set(value);
        }
        $rightOff = value;
        return value;
    }

    @Public
    public ObjectVariable<ImageIcon> loc$rightOff() {
        if (loc$rightOff == null) {
            loc$rightOff = ObjectVariable.make($rightOff);
        }
        return loc$rightOff;
    }

    @Public
    public UIComponent get$verticalTrack() {
        if (loc$verticalTrack != null) {
            return loc$verticalTrack.get();
        }
        return $verticalTrack;
    }

    @Public
    public UIComponent set$verticalTrack(UIComponent value) {
        VFLGS$0 |= 0x100;
        if (loc$verticalTrack != null) {
            return loc$verticalTrack.set(value);
        }
        $verticalTrack = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$verticalTrack() {
        if (loc$verticalTrack == null) {
            loc$verticalTrack = ObjectVariable.make($verticalTrack);
        }
        return loc$verticalTrack;
    }

    @Public
    public UIComponent get$verticalThumb() {
        if (loc$verticalThumb != null) {
            return loc$verticalThumb.get();
        }
        return $verticalThumb;
    }

    @Public
    public UIComponent set$verticalThumb(UIComponent value) {
        VFLGS$0 |= 0x200;
        if (loc$verticalThumb != null) {
            return loc$verticalThumb.set(value);
        }
        $verticalThumb = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$verticalThumb() {
        if (loc$verticalThumb == null) {
            loc$verticalThumb = ObjectVariable.make($verticalThumb);
        }
        return loc$verticalThumb;
    }

    @Public
    public UIComponent get$horizontalTrack() {
        if (loc$horizontalTrack != null) {
            return loc$horizontalTrack.get();
        }
        return $horizontalTrack;
    }

    @Public
    public UIComponent set$horizontalTrack(UIComponent value) {
        VFLGS$0 |= 0x400;
        if (loc$horizontalTrack != null) {
            return loc$horizontalTrack.set(value);
        }
        $horizontalTrack = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$horizontalTrack() {
        if (loc$horizontalTrack == null) {
            loc$horizontalTrack = ObjectVariable.make($horizontalTrack);
        }
        return loc$horizontalTrack;
    }

    @Public
    public UIComponent get$horizontalThumb() {
        if (loc$horizontalThumb != null) {
            return loc$horizontalThumb.get();
        }
        return $horizontalThumb;
    }

    @Public
    public UIComponent set$horizontalThumb(UIComponent value) {
        VFLGS$0 |= 0x800;
        if (loc$horizontalThumb != null) {
            return loc$horizontalThumb.set(value);
        }
        $horizontalThumb = value;
        return value;
    }

    @Public
    public ObjectVariable<UIComponent> loc$horizontalThumb() {
        if (loc$horizontalThumb == null) {
            loc$horizontalThumb = ObjectVariable.make($horizontalThumb);
        }
        return loc$horizontalThumb;
    }

    /**
     * Answers whether a slot was explicitly assigned: slots before this class's twelve are
     * delegated to the superclass, and the rest are looked up in VFLGS$0.
     */
    @Override
    public boolean isInitialized$(int varNum$) {
        // Converts the absolute slot number to a local index from 0 to 11; with VCNT$ 32, slot 25
        // becomes 5, and anything below 20 comes out negative and goes to the superclass.
        int varLocalNum$ = varNum$ - (VCNT$ - 12);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        // Masking with 0x1f keeps the shift within one int; since only indexes 0 to 11 occur here,
        // the bit equals the local index, so index 5 tests 0x20, the leftOff flag.
        int varBit$ = varLocalNum$ & 0x1f;
        int varWord$ = VFLGS$0;
        return (varWord$ & 1 << varBit$) != 0;
    }

    /**
     * Restores a default into one attribute's location, but only when that attribute was never
     * assigned through its setter and a location has already been created; otherwise it does
     * nothing.
     */
    @Override
    public void applyDefaults$(int varNum$) {
        // Subtracting VCNT$ maps this class's slots to the range -12 to -1 in declaration order;
        // with VCNT$ 32, slot 25 gives -7 and selects leftOff.
        switch (varNum$ - VCNT$) {
            case -12:
                // Both checks are needed: a set flag means the caller's value wins, and a null
                // location means the plain field alone holds the value, so setDefault has nothing
                // to act on.
                if ((VFLGS$0 & 1) == 0 && loc$upOn != null) {
                    loc$upOn.setDefault();
                }
                return;
            case -11:
                if ((VFLGS$0 & 2) == 0 && loc$upOff != null) {
                    loc$upOff.setDefault();
                }
                return;
            case -10:
                if ((VFLGS$0 & 4) == 0 && loc$downOn != null) {
                    loc$downOn.setDefault();
                }
                return;
            case -9:
                if ((VFLGS$0 & 8) == 0 && loc$downOff != null) {
                    loc$downOff.setDefault();
                }
                return;
            case -8:
                if ((VFLGS$0 & 0x10) == 0 && loc$leftOn != null) {
                    loc$leftOn.setDefault();
                }
                return;
            case -7:
                if ((VFLGS$0 & 0x20) == 0 && loc$leftOff != null) {
                    loc$leftOff.setDefault();
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x40) == 0 && loc$rightOn != null) {
                    loc$rightOn.setDefault();
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x80) == 0 && loc$rightOff != null) {
                    loc$rightOff.setDefault();
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x100) == 0 && loc$verticalTrack != null) {
                    loc$verticalTrack.setDefault();
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x200) == 0 && loc$verticalThumb != null) {
                    loc$verticalThumb.setDefault();
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x400) == 0 && loc$horizontalTrack != null) {
                    loc$horizontalTrack.setDefault();
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x800) == 0 && loc$horizontalThumb != null) {
                    loc$horizontalThumb.setDefault();
                }
                return;
            // Any other difference belongs to an inherited slot and is handled by the superclass.
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    /**
     * Returns the bindable location for a slot number, creating it on first request through the
     * matching loc$ accessor, so asking for a slot has the side effect of switching that attribute
     * to location-based storage.
     */
    @Override
    public Location loc$(int varNum$) {
        switch (varNum$ - VCNT$) {
            case -12:
                return loc$upOn();
            case -11:
                return loc$upOff();
            case -10:
                return loc$downOn();
            case -9:
                return loc$downOff();
            case -8:
                return loc$leftOn();
            case -7:
                return loc$leftOff();
            case -6:
                return loc$rightOn();
            case -5:
                return loc$rightOff();
            case -4:
                return loc$verticalTrack();
            case -3:
                return loc$verticalThumb();
            case -2:
                return loc$horizontalTrack();
            case -1:
                return loc$horizontalThumb();
            // Slots outside this class's twelve are resolved by the superclass.
            default:
                return super.loc$(varNum$);
        }
    }

    /**
     * Runs the setup in a fixed order: triggers are registered first, then defaults are applied to
     * unassigned attributes, then completion runs.
     */
    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * The no-argument constructor builds the object without initializing it, then runs initialize$
     * once construction has finished.
     */
    public ArtScrollPanel() {
        this(false);
        initialize$();
    }

    /**
     * This constructor only passes the flag to the superclass and does not call initialize$, so
     * whoever uses it must call initialize$ afterwards.
     */
    public ArtScrollPanel(boolean dummy) {
        super(dummy);
    }

    /**
     * Runs the superclass's user initialization first so the inherited scroll pane is ready, then
     * removes borders, supplies fallbacks for missing pieces and installs the custom scroll bars.
     */
    @Override
    public void userInit$() {
        super.userInit$();

        JPanel horizontalTrackPanel = null;
        JPanel horizontalThumbPanel = null;
        JPanel verticalTrackPanel = null;
        JPanel verticalThumbPanel = null;

        // An EmptyBorder with zero insets removes the scroll pane's default border without taking
        // up any space; every use of the scroll pane is guarded because get$jScrollPane() may
        // return null.
        Border scrollPaneBorder = new EmptyBorder(0, 0, 0, 0);
        if (get$jScrollPane() != null) {
            get$jScrollPane().setBorder(scrollPaneBorder);
        }

        Border viewportBorder = new EmptyBorder(0, 0, 0, 0);
        if (get$jScrollPane() != null) {
            get$jScrollPane().setViewportBorder(viewportBorder);
        }

        // A non-opaque scroll pane lets whatever lies behind it show through instead of being
        // painted over with a solid background.
        if (get$jScrollPane() != null) {
            get$jScrollPane().setOpaque(false);
        }

        // wrap the track and thumb components in JPanels for the scroll bars
        verticalThumbPanel = new JPanel(false);
        // The false argument turns off double buffering for these wrapper panels; each one holds a
        // single track or thumb component.
        verticalTrackPanel = new JPanel(false);
        horizontalThumbPanel = new JPanel(false);
        horizontalTrackPanel = new JPanel(false);

        // if they don't provide a thumb, give them an empty one
        if (get$verticalThumb() == null) {
            // A fallback assigned here goes through the setter, so it also sets the attribute's
            // flag bit and will then count as assigned in isInitialized$.
            set$verticalThumb(new StandardLabel());
        }
        verticalThumbPanel.setOpaque(false);

        LayoutManager verticalThumbLayout = new BorderLayout();
        verticalThumbPanel.setLayout(verticalThumbLayout);

        // The component is re-read through the getter after the fallback, so it comes from the
        // location if one is bound.
        Component verticalThumbComponent =
                get$verticalThumb() != null ? get$verticalThumb().getJComponent() : null;
        Object verticalThumbConstraints = BorderLayout.CENTER;
        // put UIComponent contents in JPanel
        verticalThumbPanel.add(verticalThumbComponent, verticalThumbConstraints);

        // The vertical track gets the same treatment as the thumb: a StandardLabel fallback, a
        // transparent wrapper and BorderLayout.CENTER so the component fills the whole track area.
        if (get$verticalTrack() == null) {
            set$verticalTrack(new StandardLabel());
        }
        verticalTrackPanel.setOpaque(false);

        LayoutManager verticalTrackLayout = new BorderLayout();
        verticalTrackPanel.setLayout(verticalTrackLayout);

        Component verticalTrackComponent =
                get$verticalTrack() != null ? get$verticalTrack().getJComponent() : null;
        Object verticalTrackConstraints = BorderLayout.CENTER;
        // put UIComponent contents in JPanel
        verticalTrackPanel.add(verticalTrackComponent, verticalTrackConstraints);

        // if they don't provide a thumb, give them an empty one
        if (get$horizontalThumb() == null) {
            // The horizontal thumb follows the same pattern: a StandardLabel when none was
            // supplied, centred in a transparent BorderLayout panel.
            set$horizontalThumb(new StandardLabel());
        }
        horizontalThumbPanel.setOpaque(false);

        LayoutManager horizontalThumbLayout = new BorderLayout();
        horizontalThumbPanel.setLayout(horizontalThumbLayout);

        Component horizontalThumbComponent =
                get$horizontalThumb() != null ? get$horizontalThumb().getJComponent() : null;
        Object horizontalThumbConstraints = BorderLayout.CENTER;
        // put UIComponent contents in JPanel
        horizontalThumbPanel.add(horizontalThumbComponent, horizontalThumbConstraints);

        // track component for horizontal scroll bar
        if (get$horizontalTrack() == null) {
            // The horizontal track is the last of the four wrappers; all four must be filled
            // before installScrollBars receives them.
            set$horizontalTrack(new StandardLabel());
        }
        horizontalTrackPanel.setOpaque(false);

        LayoutManager horizontalTrackLayout = new BorderLayout();
        horizontalTrackPanel.setLayout(horizontalTrackLayout);

        Component horizontalTrackComponent =
                get$horizontalTrack() != null ? get$horizontalTrack().getJComponent() : null;
        Object horizontalTrackConstraints = BorderLayout.CENTER;
        // put UIComponent contents in JPanel
        horizontalTrackPanel.add(horizontalTrackComponent, horizontalTrackConstraints);

        // replace missing arrow images with the default image
        if (get$upOn() == null) {
            // Each null arrow image is replaced by the torvalio16.png resource, and the lookup is
            // repeated for each missing image, so every arrow direction and state ends up with an
            // image before the scroll bars are installed.
            set$upOn(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$upOff() == null) {
            set$upOff(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$downOn() == null) {
            set$downOn(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$downOff() == null) {
            set$downOff(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$leftOn() == null) {
            set$leftOn(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$leftOff() == null) {
            set$leftOff(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$rightOn() == null) {
            set$rightOn(ResourceLoader.imageIcon("torvalio16.png"));
        }
        if (get$rightOff() == null) {
            // After this, all eight images and all four wrapper panels are in place, and they are
            // passed to GridTools.installScrollBars in the order up, down, left, right, with on
            // before off for each, then the vertical track and thumb, then the horizontal track
            // and thumb.
            set$rightOff(ResourceLoader.imageIcon("torvalio16.png"));
        }

        // install scrollbars
        GridTools.installScrollBars(get$jScrollPane(), get$upOn(), get$upOff(), get$downOn(), get$downOff(),
                get$leftOn(), get$leftOff(), get$rightOn(), get$rightOff(), verticalTrackPanel,
                verticalThumbPanel, horizontalTrackPanel, horizontalThumbPanel);

        // set the upper right corner to an empty JLabel
        String cornerKey = ScrollPaneConstants.UPPER_RIGHT_CORNER;
        // An empty JLabel fills the upper-right corner where the column header meets the vertical
        // scroll bar, and the null guard below skips this step when there is no scroll pane.
        Component corner = new JLabel("");
        if (get$jScrollPane() != null) {
            get$jScrollPane().setCorner(cornerKey, corner);
        }
    }
}
