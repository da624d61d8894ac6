/*
 * Holds one photo's file path and pixel size, together with fields for its later processing: a
 * compressed copy's path, an id, several status strings, a same flag and a failure reason. It is
 * Serializable, so it can travel whole in an Intent or a Bundle. PhotoSelectionManager and the
 * picker adapters compare photos only by path.
 */
package picker;

import java.io.Serializable;

/**
 * A photo picked from the device, with the state of its upload and audit.
 */
public class PhotoItem implements Serializable {

    /**
     * The identity that PhotoSelectionManager matches on. LoadAllPhotosTask sets only this field.
     */
    private String path;
    /**
     * Width and height stay 0 until they are set; the load tasks do not set them.
     */
    private int width;
    private int height;
    /**
     * It can be read here but has no setter, so an item built by LoadAllPhotosTask has it null.
     */
    private String compressPath;
    private String imageId;
    private String status;
    private String localStatus;
    private String auditStatus;
    private String safeAuditStatus;
    private boolean same;
    private String failReason;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getSafeAuditStatus() {
        return safeAuditStatus;
    }

    public void setSafeAuditStatus(String safeAuditStatus) {
        this.safeAuditStatus = safeAuditStatus;
    }

    public boolean isSame() {
        return same;
    }

    public void setSame(boolean same) {
        this.same = same;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
