/*
 * Holds one image folder for a picker list: its path and display name, how many images it holds,
 * the path of one image to show for it, and whether it is selected.
 */
package com.zenneto.imagesel;

/**
 * An image folder of the phone: path, name, number of images, first image and selection state.
 */
public class AlbumsInfo {

    private String folderPath;
    private String folderName;
    /**
     * Count as given by the caller; nothing here keeps it in step with the folder's contents.
     */
    private int imageCounts;
    private String topImagePath;
    /**
     * Selection flag read through getSelected; it is false until set.
     */
    private boolean selected;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
