/*
 * Holds the share link, image URL and image id for the share screen; callers set them and read
 * them back, and nothing here loads or persists them.
 */
package app.presenter;

import com.belriria.animix.contract.ShareImageContract;
import app.base.BasePresenter2;

public class ShareImagePresenter extends BasePresenter2<ShareImageContract.View> implements ShareImageContract.Presenter {
    private String shareLink;
    private String imageUrl;
    private String imageId;

    public String getShareLink(){
        return shareLink;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setShareLink(String shareLink){
        this.shareLink = shareLink;
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }

    public String getImageId(){
        return imageId;
    }

    public void setImageId(String imageId){
        this.imageId = imageId;
    }
}
