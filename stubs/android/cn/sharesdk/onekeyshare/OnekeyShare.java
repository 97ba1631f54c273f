// Stand-in for the share SDK's one-key share panel: hands the text and URL to Android's share chooser.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private boolean dialogMode;

    public void setTitle(String title) { this.title = title; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public void setText(String text) { this.text = text; }

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public void setUrl(String url) { this.url = url; }

    public void setDialogMode() { this.dialogMode = true; }

    /**
     * Unlike the share SDK's own share panel, this stub opens Android's plain-text chooser, and it
     * never uses the image or dialog-mode settings.
     */
    public void show(Context context) {
        String body = text == null ? "" : text;
        String link = url != null ? url : titleUrl;
        if (link != null && !body.contains(link)) {
            body = body.isEmpty() ? link : body + " " + link;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
