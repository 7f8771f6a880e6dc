/*
 * Lets the user draw on a bitmap with a color brush, a mosaic image brush or an eraser, and pick
 * widths, all shown over one shared option list. The four menu entries map to modes 0 to 3 (color,
 * mosaic, width, eraser), and onItemClick swaps the option list to the matching array and mode.
 * The selectedIndexes array keeps one current pick per mode, so a brush change combines the color
 * or mosaic pick with the width pick. Option clicks update that array and then push a new effect
 * layer, width or eraser width into paintView.
 */
package com.galvania.file.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galvania.file.R;
import com.galvania.file.util.sticker.paint.GraffitiOverlayView;

import app.editor.pages.EditorMenuAdapter;
import app.ui.document.PaintItemDecoration;
import app.ui.document.PaintLayoutListener;
import app.ui.document.PaintSpanSizeLookup;
import app.ui.document.BaseLayoutFragment;
import app.ui.document.ToolbarOptionClickListener;
import app.ui.document.ToolbarStateListener;
import app.image.ScreenUtils;
import app.share.sticker.effect.EffectSpec;

import snaphelper.PagingSnapHelper;
import snaphelper.SnapPosition;

import java.util.ArrayList;

public class PaintFragment extends BaseLayoutFragment implements EditorMenuAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @BindView(R.id.menu_recycler_view)
    public RecyclerView mMenuRecyclerView;
    @BindView(R.id.rv_paint)
    public RecyclerView recyclerView;
    @BindView(R.id.paint_view)
    public GraffitiOverlayView paintView;
    @BindView(R.id.status_bar)
    public View mStatusBar;
    @BindView(R.id.rl_pv)
    public RelativeLayout pvContainer;
    /**
     * Passed to paintView in onViewCreated, so a value assigned after that call does not reach the
     * view from here.
     */
    public Bitmap bitmap;
    public MenuAdapter menuAdapter;
    public OptionAdapter optionAdapter;

    /**
     * Rebuilt on each onViewCreated and copied into menuAdapter; the list position of each entry
     * matches its mode number.
     */
    public final ArrayList<PaintMenuItem> menuItems = new ArrayList<PaintMenuItem>();
    public PaintSaveListener saveListener;

    public final int[] imageResIds = new int[]{R.drawable.flower};
    /**
     * One padding per entry of sizes, by position: entry 0 pairs padding 40 with size 20, so the
     * smallest width shows as the smallest dot.
     */
    public final int[] paddings = new int[]{40, 30, 20, 10,0};
    /**
     * Shared by the width mode (2) and the eraser mode (3); each mode keeps its own selected
     * position in selectedIndexes.
     */
    public final int[] sizes = new int[]{20, 40, 60, 80, 100};
    public final int[] colorIds = new int[]{
            R.color.black,
            R.color.red,
            R.color.blue,
            R.color.green,
            R.color.yellow,
            R.color.cyan,
            R.color.magenta};

    /**
     * Mode numbers used both as values of mode and as indexes into selectedIndexes; color is mode
     * 0 and has no named field.
     */
    public int mosaicIndex = 1;
    public int widthIndex = 2;
    public int eraserIndex = 3;
    public int mode = 0;

    // selected item of each mode: color, mosaic, width, eraser
    public int[] selectedIndexes = new int[]{0, 0, 0, 0};

    public boolean sizePending = true;
    /**
     * Adds a COLOR effect layer and sets the brush color and width. White leaves spec.color at the
     * value EffectSpec starts with, while the paint color is still set to the resolved color for
     * every choice, white included.
     */
    public void applyColor(int colorId, int size) {
        int color = getResources().getColor(colorId);
        EffectSpec spec = new EffectSpec(EffectSpec.EffectType.COLOR);
        if (color != Color.WHITE) {
            spec.color = color;
        }
        paintView.addEffectLayer(spec);
        paintView.setPaintColor(getResources().getColor(colorId));
        paintView.setPaintWidth(size);
    }
    /**
     * Adds an IMAGE effect layer from a freshly decoded drawable and turns erase mode off, so
     * choosing a mosaic or a width after the eraser paints again.
     */
    public void applyImage(int resId, int size) {
        EffectSpec spec = new EffectSpec(EffectSpec.EffectType.IMAGE);
        spec.image = BitmapFactory.decodeResource(getResources(), resId);
        paintView.addEffectLayer(spec);
        paintView.setErase(false);
        paintView.setPaintWidth(size);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any view field is touched, including the MenuAdapter constructor, which
        // reads mMenuRecyclerView.
        ButterKnife.bind(this, view);
        paintView.setBitmap(this.bitmap);
        // Hands paintView's current layout params to PaintLayoutListener, which is told each time
        // the container lays out.
        pvContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PaintLayoutListener(this, paintView.getLayoutParams()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        optionAdapter = new OptionAdapter();
        recyclerView.setAdapter(optionAdapter);
        // Opens on the color list with mode 0, matching the default value of mode.
        optionAdapter.setData(colorIds, 0);

        menuAdapter = new MenuAdapter();
        mMenuRecyclerView.setAdapter(menuAdapter);
        // The adapter builds its GridLayoutManager in its constructor, so this must follow the
        // adapter's creation.
        mMenuRecyclerView.setLayoutManager(menuAdapter.layoutManager);
        new PagingSnapHelper(SnapPosition.CENTER, 3, 100.0F).attachToRecyclerView(mMenuRecyclerView);
        mMenuRecyclerView.addItemDecoration(new PaintItemDecoration(menuAdapter));
        // Insertion order must match the mode numbers 0..3. A recreated view starts the list anew.
        menuItems.clear();
        menuItems.add(new PaintMenuItem(R.drawable.paint_ic_color, R.string.signature_paint_color, R.string.signature_paint_color));
        menuItems.add(new PaintMenuItem(R.drawable.paint_ic_mosaki, R.string.signature_paint_mosaic, R.string.signature_paint_mosaic));
        menuItems.add(new PaintMenuItem(R.drawable.paint_ic_width, R.string.signature_paint_width, R.string.signature_paint_width));
        menuItems.add(new PaintMenuItem(R.drawable.paint_ic_eraser, R.string.signature_paint_eraser, R.string.signature_paint_eraser));
        menuAdapter.setData(menuItems);
        // Puts a first effect layer in place, which a width pick relies on when it reads the
        // latest layer. Since selectedIndexes starts at 0 everywhere, sizes[0] matches the width
        // shown as selected.
        applyColor(colorIds[0], sizes[0]);
        paintView.setPaintSizeListener(new ToolbarStateListener(this));
    }

    /**
     * Shows the mode menu in a horizontal two-span grid whose column width spreads columnCount
     * items evenly over the screen.
     */
    public class MenuAdapter extends RecyclerView.Adapter {
        public ArrayList<PaintMenuItem> items = new ArrayList<PaintMenuItem>();
        public GridLayoutManager layoutManager;
        public int spanCount = 2;
        public int columnCount = 4;
        public int itemStride;
        public int itemSpacing;
        public float dpScale = 1;
        public int edgeSpacing;
        /**
         * Defaults to 0, so the first menu entry starts highlighted.
         */
        public int selectedPosition;
        public int itemSize = 50;
        public int screenWidth;

        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public final MenuAdapter adapter = MenuAdapter.this;
            public ImageView icon;
            public TextView title;

            public MenuViewHolder(View view) {
                super(view);
                this.icon = view.findViewById(R.id.icon);
                this.title = view.findViewById(R.id.title);
            }
        }

        /**
         * Example with a screen 1080 pixels wide and dpScale 3: itemSize 150, itemSpacing (1080 -
         * 4 * 150) / 5 = 96, itemStride 246 and edgeSpacing 48. The division is integer, so any
         * remainder pixels are dropped.
         */
        public MenuAdapter() {
            // spread the menu columns evenly over the screen width
            this.screenWidth = ScreenUtils.getScreenSize(mMenuRecyclerView.getContext())[0];
            // getDimension returns pixels, so dpScale is the pixel size of dp_unit.
            this.dpScale = mMenuRecyclerView.getResources().getDimension(R.dimen.dp_unit);
            this.itemSize = (int) (itemSize * dpScale);
            this.itemSpacing = (this.screenWidth - (columnCount * itemSize)) / (columnCount + 1);
            this.itemStride = itemSize + itemSpacing;
            this.edgeSpacing = itemSpacing / 2;
            layoutManager = new GridLayoutManager(mMenuRecyclerView.getContext(), spanCount, GridLayoutManager.HORIZONTAL, false);
            layoutManager.setSpanSizeLookup(new PaintSpanSizeLookup(this));
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            // Every cell gets the full stride as its width, so a cell holds the item plus one gap.
            layoutParams.width = itemStride;
            PaintMenuItem menuItem = this.items.get(i);
            // A new listener with the holder, item and position is made on each bind, so it never
            // holds a stale position from an earlier bind.
            viewHolder.itemView.setOnClickListener(new ToolbarOptionClickListener( menuViewHolder,menuItem,i));

            menuViewHolder.title.setText(menuItem.titleRes);
            menuViewHolder.icon.setImageResource(menuItem.iconRes);
            TypedValue typedValue = new TypedValue();
            // The selected entry takes the theme's skin_startColor for its text and icon tint, and
            // all others are set to black. Both branches set both colors, so a reused holder
            // carries none of its old tint.
            if(selectedPosition == i){
                getFragment().getActivity().getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
                menuViewHolder.title.setTextColor(typedValue.data);
                menuViewHolder.icon.setColorFilter(typedValue.data);
            }else {
                menuViewHolder.title.setTextColor(getFragment().getResources().getColor(R.color.black));
                menuViewHolder.icon.setColorFilter(getFragment().getResources().getColor(R.color.black));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MenuViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paint_menu, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        /**
         * Copies the given list rather than keeping it, so later changes to menuItems do not reach
         * the adapter. A null list leaves the menu empty.
         */
        public void setData(ArrayList<PaintMenuItem> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }
        public PaintFragment getFragment() {
            return PaintFragment.this;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint;
    }

    @Override
    public void onSetStatusBarMargin(int statusBarHeight) {
        // Sizes the spacer view to the status bar height so the layout below starts under the bar.
        mStatusBar.getLayoutParams().height = statusBarHeight;
    }

    /**
     * Shows the options of the current mode: color swatches in mode 0, image tiles in mode 1 and
     * gray or theme-colored dots for the width and eraser modes 2 and 3.
     */
    public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public int[] items = new int[0];
        public int mode = 0;
        /**
         * Parallel to items; only the position held in selectedIndexes for the current mode is
         * true.
         */
        public boolean[] selected;

        /**
         * Keeps the given array itself rather than a copy, and rebuilds the selection flags from
         * the stored pick of that mode. Example: the width list after a pick at position 3 marks
         * only selected[3].
         */
        public void setData(int[] values, int mode) {
            this.items = values;
            this.mode = mode;
            selected = new boolean[items.length];
            for(int i=0;i<values.length;i++) {
                if( i == selectedIndexes[this.mode]) {
                    selected[i] = true;
                } else {
                    selected[i] = false;
                }
            }
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            OptionViewHolder v = (OptionViewHolder) holder;
            RoundedImageView imageView = v.colorView;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            float scale = getResources().getDisplayMetrics().density;
            TypedValue typedValue;
            // Case 0 comes after default in the source, but Java matches it by value, so mode 0
            // still takes the swatch branch and only modes 2 and 3 take default.
            switch (mode) {
                case 1:
                    imageView.setImageResource(items[position]);
                    imageView.setPadding(0,0,0,0);
                    if(!selected[position]) {
                        imageView.setBorderColor(getResources().getColor(R.color.black_alpha));
                    } else {
                        typedValue = new TypedValue();
                        getActivity().getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
                        imageView.setBorderColor(typedValue.data);
                    }
                    break;
                default:
                    // sizes are shown as dots, smaller padding means a bigger dot
                    imageView.setImageResource(0);
                    imageView.setPadding(paddings[position],paddings[position],paddings[position],paddings[position]);
                    if(selected[position]) {
                        typedValue = new TypedValue();
                        getActivity().getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
                        imageView.setImageDrawable(new ColorDrawable(typedValue.data));
                        imageView.setBorderColor(typedValue.data);
                    } else {
                        imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
                        imageView.setBorderColor(Color.GRAY);
                    }
                    break;
                case 0:
                    imageView.setPadding(0, 0, 0, 0);
                    imageView.setImageDrawable(new ColorDrawable(getResources().getColor(items[position])));
                    if(!selected[position]) {
                        imageView.setBorderColor(getResources().getColor(R.color.black_alpha));
                    } else {
                        typedValue = new TypedValue();
                        getActivity().getTheme().resolveAttribute(R.attr.skin_startColor, typedValue, true);
                        imageView.setBorderColor(typedValue.data);
                    }
                    break;
            }
            // Puts back the same params object, which was not changed here.
            imageView.setLayoutParams(layoutParams);
            imageView.setTag(items[position]);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the old pick first, then marks the new one, so exactly one flag stays
                    // true. The old index comes from selectedIndexes, which setData also used, so
                    // it lies within this array.
                    selected[selectedIndexes[mode]] = false;
                    selectedIndexes[mode] = position;
                    selected[selectedIndexes[mode]] = true;
                    OptionAdapter.this.notifyDataSetChanged();
                    switch(mode) {
                        case 0:
                            // The width comes from the width pick, so a color change keeps the
                            // current brush width.
                            applyColor(colorIds[selectedIndexes[0]], sizes[selectedIndexes[widthIndex]]);
                            break;
                        case 1:
                            applyImage(imageResIds[selectedIndexes[mosaicIndex]], sizes[selectedIndexes[widthIndex]]);
                            break;
                        case 2:
                            // A width pick reapplies the current brush: mosaic when the latest
                            // effect layer is the mosaic image, otherwise color.
                            if(paintView.layers.get(paintView.layers.size() - 1).spec.type == EffectSpec.EffectType.IMAGE) {
                                applyImage(imageResIds[selectedIndexes[mosaicIndex]], sizes[selectedIndexes[widthIndex]]);
                            } else {
                                applyColor(colorIds[selectedIndexes[0]], sizes[selectedIndexes[widthIndex]]);
                            }
                            break;
                        case 3:
                            // The eraser pick only changes the eraser width; brush layers and the
                            // drawing mode stay as they are.
                            paintView.setEraserWidth(sizes[selectedIndexes[eraserIndex]]);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new OptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_paint, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.items.length;
        }

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView colorView;

            public OptionViewHolder(View view) {
                super(view);
                this.colorView = view.findViewById(R.id.iv_color);
            }
        }
    }

    public class PaintMenuItem {
        public int iconRes;
        public int titleRes;

        public PaintMenuItem(int icon, int title, int stringId) {
            this.iconRes = icon;
            this.titleRes = title;
        }
    }
    public interface PaintSaveListener {
    }

    /**
     * Matches on the label string id, so any menu item whose label is not one of the four paint
     * strings changes nothing. Each branch sets mode before setData so the option clicks and the
     * list agree.
     */
    @Override
    public void onItemClick(EditorMenuAdapter.MenuItem item, int position) {
        switch(item.label) {
            case R.string.signature_paint_color:
                mode = 0;
                optionAdapter.setData(colorIds, mode);
                break;
            case R.string.signature_paint_mosaic:
                mode = mosaicIndex;
                optionAdapter.setData(imageResIds, mode);
                break;
            case R.string.signature_paint_width:
                mode = widthIndex;
                optionAdapter.setData(sizes, mode);
                break;
            case R.string.signature_paint_eraser:
                mode = eraserIndex;
                optionAdapter.setData(sizes, mode);
                break;
            default:
                break;
        }
    }
}
