package com.solbevo.hindistatussangrah.model;

/**
 * One icon to download from url and save as iconSet/folderName/imageName; linkDir is the link
 * stored for imageName once saved.
 */
public class DownloadItem {
    public String url;
    public String folderName;
    public String imageName;
    public String linkDir;

    public DownloadItem(String url, String folderName, String imageName, String linkDir) {
        this.url = url;
        this.folderName = folderName;
        this.imageName = imageName;
        this.linkDir = linkDir;
    }
}
