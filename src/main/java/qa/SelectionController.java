package qa;

import ib.TabType;

/**
 * Holds the home's current selection: the tab kind and the selected ids.
 */
public class SelectionController {

    private TabType tabType;
    private int[] selectedIds;

    /**
     * @return null until a selection is set
     */
    public TabType getTabType() {
        return tabType;
    }

    public void setSelection(TabType tabType, int[] selectedIds) {
        this.tabType = tabType;
        this.selectedIds = selectedIds;
    }

    public void selectHeaderFeed(int tabId) {
        this.selectedIds = new int[] {tabId};
    }

    public int[] getSelectedIds() {
        return selectedIds;
    }

    public void release() {
        tabType = null;
        selectedIds = null;
    }
}
