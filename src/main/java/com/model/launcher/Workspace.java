/*
 * Keeps the home screen pages as CellLayouts: mScreenOrder holds the screen ids in page order, and
 * mWorkspaceScreens maps each id to its page. Both must change together with the child views. The
 * edit mode scales the pager down and back up. During a drag, onDragOver rings or shakes the item
 * under the finger, and onDrop moves the item, merges it into a folder or refuses the drop. Moves
 * and new folders are written through LauncherModel at the same time as the views change. While a
 * drag runs, an extra empty page may be added and is removed afterwards when it is left empty.
 */
package com.model.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.model.s.launcher.setting.data.SettingData;
import com.model.s10.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The desktop: one CellLayout page per workspace screen, in screen-rank order. It also takes the
 * items that the user drags over it and drops.
 */
public class Workspace extends PagedView {

    Launcher mLauncher;
    /**
     * The index in this list equals the child index in the pager, so insertions and removals must
     * be made in the same place in both.
     */
    final ArrayList<Long> mScreenOrder = new ArrayList<>();
    final HashMap<Long, CellLayout> mWorkspaceScreens = new HashMap<>();
    private int mDefaultPage;
    public boolean mOverview;
    public boolean mIsDragOccuring;
    /**
     * -1 means that no extra drag page exists.
     */
    private long mExtraScreenId = -1;
    private static final float OVERVIEW_SCALE = 0.7f;

    private CellLayout mDragOverLayout;
    private View mDragOverView;
    private FolderIcon.FolderRingAnimator mDragRing;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void removeAllWorkspaceScreens() {
        removeAllViews();
        mScreenOrder.clear();
        mWorkspaceScreens.clear();
    }

    void insertNewWorkspaceScreen(long screenId) {
        DeviceProfile grid = mLauncher.getDeviceProfile();
        CellLayout page = new CellLayout(getContext());
        page.setGridSize(grid.numColumns, grid.numRows);
        page.setOnLongClickListener(mLauncher);
        PagedView.LayoutParams lp = generateDefaultLayoutParams();
        // A page marked hidden in the settings is still added as a child, but its layout params
        // flag it as not visible.
        lp.disableVisible = SettingData.getPrefIsScreenHide(getContext(), screenId);
        addView(page, lp);
        // New screens always go at the end, so the order follows the order of the insert calls.
        mScreenOrder.add(screenId);
        mWorkspaceScreens.put(screenId, page);
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public long getScreenIdForPageIndex(int index) {
        // An index outside the list gives -1 instead of throwing.
        return index >= 0 && index < mScreenOrder.size() ? mScreenOrder.get(index) : -1;
    }

    public int getPageIndexForScreenId(long screenId) {
        // indexOf returns -1 for an unknown id, and snapToScreenId relies on that.
        return mScreenOrder.indexOf(screenId);
    }

    /** The page the launcher opens on; reload reads it from the settings again. */
    public int getWorkspaceMDefaultPage(boolean reload) {
        if (reload) {
            // Without reload, the cached value is returned, which is 0 until the first reload.
            mDefaultPage = SettingData.getDefaultPage(getContext());
        }
        return mDefaultPage;
    }

    /** The edit mode: the pages shrink and scroll freely, the edit buttons show. */
    public void enterOverviewMode(boolean animated) {
        // A second call while already in the edit mode is ignored, so the animation never restarts
        // halfway.
        if (mOverview) {
            return;
        }
        mOverview = true;
        ValueAnimator shrink = ValueAnimator.ofFloat(getScaleX(), OVERVIEW_SCALE);
        // A zero duration still runs the animator, so the end listener and the panel still fire
        // when no animation is wanted.
        shrink.setDuration(animated ? 250 : 0);
        shrink.addUpdateListener(a -> {
            setScaleX((Float) a.getAnimatedValue());
            setScaleY((Float) a.getAnimatedValue());
        });
        // The helper is given the animator and this view.
        new FirstFrameAnimatorHelper(shrink, this);
        Runnable showPanel = () -> mLauncher.showOverviewPanel(true);
        // When the shrink ends, the panel is shown through a runnable posted to this view, so it
        // runs on a later frame, not inside the animator callback.
        shrink.addListener(new PagedView.AnimatorDispatcher((Runnable) () -> post(new PagedView.RunnableDispatcher(0, this, showPanel)), 4));
        shrink.start();
    }

    public void exitOverviewMode(int page, boolean animated) {
        if (!mOverview) {
            return;
        }
        // The flag is cleared before the animation, so a repeated exit returns early and
        // enterOverviewMode can start again at once.
        mOverview = false;
        mLauncher.showOverviewPanel(false);
        disableFreeScroll();
        // A duration of 0 makes the return to full size immediate.
        animate().scaleX(1f).scaleY(1f).setDuration(animated ? 250 : 0);
        snapToPage(page);
    }

    /** Scrolls to the screen, then runs the callback once the scroll is done. */
    public void snapToScreenId(long screenId, Runnable onSnapped) {
        int page = getPageIndexForScreenId(screenId);
        // An unknown screen id or the current page runs the callback at once, without scrolling.
        if (page < 0 || page == mCurrentPage) {
            onSnapped.run();
            return;
        }
        snapToPage(page);
        // The callback runs after a fixed 250 ms, not when the scroll actually ends.
        postDelayed(onSnapped, 250);
    }

    /** While an item is dragged, an empty page waits after the last one, so the item can go on a page of its own. */
    public void addExtraEmptyScreenOnDrag() {
        // Nothing is added when an extra page already exists, or when the last page already has no
        // items and so can serve as the empty target.
        if (mExtraScreenId != -1 || getScreenWithId(mScreenOrder.get(mScreenOrder.size() - 1)).mShortcutsAndWidgets.getChildCount() == 0) {
            return;
        }
        // The new id is one above the largest id in use. For ids [0, 3, 5] the extra page gets 6,
        // even though 1 and 2 are free.
        mExtraScreenId = Collections.max(mScreenOrder) + 1;
        // The screen is written to the model before its view is built, so both exist together.
        LauncherModel.addScreen(getContext(), mExtraScreenId);
        insertNewWorkspaceScreen(mExtraScreenId);
    }

    /** The drag is over: the extra page goes again when nothing was put on it. */
    void removeExtraEmptyScreen() {
        mIsDragOccuring = false;
        CellLayout page = getScreenWithId(mExtraScreenId);
        // The page is kept only when something was dropped on it; then it simply stays as a normal
        // screen.
        if (page != null && page.mShortcutsAndWidgets.getChildCount() == 0) {
            removeView(page);
            // The id is boxed here, so remove(Object) removes the id itself and not an index.
            mScreenOrder.remove(mExtraScreenId);
            mWorkspaceScreens.remove(mExtraScreenId);
            LauncherModel.deleteScreen(getContext(), mExtraScreenId);
            // When the removed page was the one shown, the pager moves to the new last page. For
            // example, with four pages on page 3, removing it leaves 3 pages and snaps to page 2.
            if (mCurrentPage >= getChildCount()) {
                snapToPage(getChildCount() - 1);
            }
        }
        // The id is reset in both cases, so a kept page is no longer treated as the extra one.
        mExtraScreenId = -1;
    }

    CellLayout getCurrentLayout() {
        return (CellLayout) getChildAt(mCurrentPage);
    }

    CellLayout getLayoutFor(long container, long screenId) {
        // For the dock, screenId is ignored and the dock's single layout is used.
        return container == LauncherSettings.Favorites.CONTAINER_HOTSEAT ? mLauncher.mHotseat.getLayout() : getScreenWithId(screenId);
    }

    public boolean addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY) {
        CellLayout layout = getLayoutFor(container, screenId);
        if (layout == null) {
            return false;
        }
        ItemInfo info = (ItemInfo) child.getTag();
        // Widget host views keep their own click handling; every other item sends taps to the
        // launcher.
        if (!(child instanceof LauncherKKWidgetHostView)) {
            child.setOnClickListener(mLauncher);
        }
        child.setOnLongClickListener(mLauncher);
        // The item's database id is passed on as an int, so the cast keeps only the low 32 bits of
        // the long id.
        return layout.addViewToCellLayout(child, -1, (int) info.id, new CellLayout.LayoutParams(x, y, spanX, spanY), true);
    }

    /** Visits the item views of every page and the dock; with recurse, a folder's items instead of the folder. */
    public void mapOverItems(boolean recurse, ItemOperator op) {
        // Page order is not kept here, because HashMap values come in no fixed order, and the dock
        // is always visited last.
        ArrayList<CellLayout> layouts = new ArrayList<>(mWorkspaceScreens.values());
        layouts.add(mLauncher.mHotseat.getLayout());
        for (CellLayout layout : layouts) {
            ShortcutAndWidgetContainer container = layout.mShortcutsAndWidgets;
            for (int i = 0; i < container.getChildCount(); i++) {
                View view = container.getChildAt(i);
                ItemInfo info = (ItemInfo) view.getTag();
                // With recurse, a folder stands for its contents: the folder icon itself is not
                // visited, and its items are passed with the folder icon as their parent.
                if (recurse && view instanceof FolderIcon) {
                    ShortcutAndWidgetContainer folderItems = ((FolderIcon) view).mFolder.mContent.mShortcutsAndWidgets;
                    for (int j = 0; j < folderItems.getChildCount(); j++) {
                        View item = folderItems.getChildAt(j);
                        // A true result stops the whole walk, including the pages not yet visited.
                        if (op.evaluate((ItemInfo) item.getTag(), item, view)) {
                            return;
                        }
                    }
                } else if (op.evaluate(info, view, layout)) {
                    return;
                }
            }
        }
    }

    /** The dock or the current page under the point (drag layer coordinates), and the cell there. */
    private CellLayout layoutUnder(DragLayer dragLayer, float x, float y, int[] cell) {
        // The dock is tested first, so a point over both the dock and the page counts as the dock.
        for (CellLayout layout : new CellLayout[] {mLauncher.mHotseat.getLayout(), getCurrentLayout()}) {
            if (layout == null) {
                continue;
            }
            Rect rect = new Rect(0, 0, layout.getWidth(), layout.getHeight());
            // The layout's own bounds are moved into drag layer coordinates, so they can be
            // compared with the touch point.
            dragLayer.offsetDescendantRectToMyCoords(layout, rect);
            if (rect.contains((int) x, (int) y)) {
                // pointToCell gets the point relative to the layout's top-left corner.
                int[] found = layout.pointToCell((int) x - rect.left, (int) y - rect.top);
                cell[0] = found[0];
                cell[1] = found[1];
                return layout;
            }
        }
        return null;
    }

    /** A shortcut over another shortcut or a folder rings it; over any other item, that item shakes. */
    void onDragOver(DragLayer dragLayer, float x, float y, ItemInfo dragInfo, View source) {
        int[] cell = new int[2];
        CellLayout layout = layoutUnder(dragLayer, x, y, cell);
        View target = layout == null ? null : layout.getChildAt(cell[0], cell[1]);
        // The item being dragged does not count as a target when it is still in its old cell.
        if (target == source) {
            target = null;
        }
        // Nothing changes while the finger stays over the same item, so the ring or shake is not
        // restarted on every move.
        if (layout == mDragOverLayout && target == mDragOverView) {
            return;
        }
        // The earlier ring or hint is cleared before the new target is stored.
        clearDragOver();
        mDragOverLayout = layout;
        mDragOverView = target;
        if (target == null) {
            return;
        }
        // Only a dragged shortcut can form or join a folder. A widget or folder dragged over a
        // shortcut only shakes it.
        if (dragInfo instanceof ShortcutInfo && (target instanceof FolderIcon || target.getTag() instanceof ShortcutInfo)) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) target.getLayoutParams();
            mDragRing = new FolderIcon.FolderRingAnimator(layout, target instanceof FolderIcon ? (FolderIcon) target : null, lp.cellX, lp.cellY);
            mDragRing.animateToAcceptState();
        } else {
            // The hint is shown on the layout and is cleared later by clearReorderHints.
            layout.showReorderHint(target, cell[0], cell[1]);
        }
    }

    void clearDragOver() {
        if (mDragRing != null) {
            mDragRing.animateToNaturalState();
            mDragRing = null;
        }
        if (mDragOverLayout != null) {
            mDragOverLayout.clearReorderHints();
        }
        mDragOverLayout = null;
        mDragOverView = null;
    }

    /**
     * Drops the dragged item at the point: into a folder, into a new folder with the shortcut there,
     * or into a free cell. Returns the view that shows the item afterwards, or null when the drop
     * was refused and the item stays where it was.
     */
    View onDrop(DragLayer dragLayer, float x, float y, ItemInfo info, View source) {
        // Any ring or hint from the drag is cleared before the drop is handled.
        clearDragOver();
        int[] cell = new int[2];
        CellLayout layout = layoutUnder(dragLayer, x, y, cell);
        if (layout == null) {
            return null;
        }
        boolean hotseat = layout == mLauncher.mHotseat.getLayout();
        long container = hotseat ? LauncherSettings.Favorites.CONTAINER_HOTSEAT : LauncherSettings.Favorites.CONTAINER_DESKTOP;
        // Dock items use their column as the screen id; desktop items use the id of the page being
        // shown.
        long screenId = hotseat ? cell[0] : getScreenIdForPageIndex(mCurrentPage);
        View target = layout.getChildAt(cell[0], cell[1]);
        Context context = getContext();
        // When the item is dropped back onto itself, it is treated as a move into an empty cell.
        if (target != null && target != source) {
            // Only a shortcut can go into a folder; any other dragged item over an occupied cell
            // is refused.
            if (!(info instanceof ShortcutInfo)) {
                return null;
            }
            FolderIcon folderIcon;
            if (target instanceof FolderIcon) {
                folderIcon = (FolderIcon) target;
            } else if (target.getTag() instanceof ShortcutInfo) {
                ItemInfo other = (ItemInfo) target.getTag();
                FolderInfo folder = new FolderInfo();
                folder.title = context.getString(R.string.folder_name);
                // The new folder takes the target's cell and is written first, so its id exists
                // before the target is moved into it.
                LauncherModel.addItemToDatabase(context, folder, container, screenId, other.cellX, other.cellY);
                layout.removeItemView(target);
                // The target goes into the folder at position 0 and rank 0, ahead of the dragged
                // shortcut.
                LauncherModel.moveItemInDatabase(context, other, folder.id, 0, 0, 0);
                folderIcon = new FolderIcon(context, folder);
                // The folder icon is placed as a single cell, whatever span the replaced shortcut
                // had.
                addInScreen(folderIcon, container, screenId, folder.cellX, folder.cellY, 1, 1);
            } else {
                return null;
            }
            // removeItemView only acts when the source still sits in a CellLayout, so a source
            // already detached is left alone.
            removeItemView(source);
            FolderInfo folder = folderIcon.mInfo;
            // The rank equals the current number of items, so the shortcut is added at the end. A
            // folder with 3 items gives it rank 3.
            LauncherModel.moveItemInDatabase(context, info, folder.id, 0, folder.contents.size(), 0);
            new Folder(mLauncher, folderIcon);
            // The preview shows the last page, so the item just added can be seen.
            folderIcon.mPreviewProvider.showLastPage(folderIcon, folder.contents.size());
            folderIcon.invalidate();
            return folderIcon;
        }
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) source.getLayoutParams();
        // The source is passed so that its own old cells count as free. A 2×2 item moved one cell
        // to the right can therefore overlap where it was.
        if (!layout.isSpanFree(cell[0], cell[1], lp.cellHSpan, lp.cellVSpan, source)) {
            return null;
        }
        removeItemView(source);
        LauncherModel.moveItemInDatabase(context, info, container, screenId, cell[0], cell[1]);
        // The view keeps its span and is placed again at the drop cell, after the model row has
        // been updated.
        addInScreen(source, container, screenId, cell[0], cell[1], lp.cellHSpan, lp.cellVSpan);
        return source;
    }

    void removeItemView(View view) {
        // Item views sit in a ShortcutAndWidgetContainer inside a CellLayout, so the CellLayout is
        // the view's grandparent.
        if (view.getParent() != null && view.getParent().getParent() instanceof CellLayout) {
            ((CellLayout) view.getParent().getParent()).removeItemView(view);
        }
    }

    /**
     * Visits one item view of the desktop or dock; returning true stops the walk.
     */
    public interface ItemOperator {

        boolean evaluate(ItemInfo info, View view, View parent);
    }

    /**
     * Second pass of a badge refresh on the desktop: the collected items show their new count.
     */
    static final class BadgeUpdater implements ItemOperator {

        private final Workspace mWorkspace;
        private final HashSet mUpdated;

        BadgeUpdater(Workspace workspace, HashSet updated) {
            mWorkspace = workspace;
            mUpdated = updated;
        }

        @Override
        public boolean evaluate(ItemInfo info, View view, View parent) {
            // Only text icons show a badge; widgets and folder icons in the set are skipped.
            if (mUpdated.contains(info) && view instanceof BubbleTextView) {
                ((BubbleTextView) view).setBadgeCount(mWorkspace.mLauncher.getBadgeCount(info));
            }
            // The result is always false, so every item on every page is visited.
            return false;
        }
    }
}
