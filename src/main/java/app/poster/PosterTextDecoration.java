/*
 * Shows one text block on a poster from a Cms4Model31217 whose container style sets size,
 * position, font and whether editing is allowed. bindData checks the model, installs a tap-to-edit
 * dialog, sizes and places the root, then calls loadImage to apply text styling and the title. An
 * indicator view marks the block as editable: getEditView and showEdit show it, getPreviewView and
 * hideEdit hide it, and getView chooses between them by the allowEdit flag.
 */
package app.poster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.poster.util.PosterUtils;

import com.example.linkkids_poster.R;
import com.quarinex.template.CmsUtil;
import com.daldenia.app.poster.ui.dialog.PosterEditDialog;
import com.daldenia.app.poster.ui.model.Cms4Model31217;

import contract.PosterEditCallback;
import contract.PosterTextComponent;

public class PosterTextDecoration extends PosterComponent implements PosterTextComponent {

    public RelativeLayout root;
    public TextView textView;
    public Cms4Model31217 model7;
    public View editIndicator;

    public PosterTextDecoration(Context context) {
        root = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_text_view, null);
        textView = root.findViewById(R.id.text);
        editIndicator = root.findViewById(R.id.view);
    }

    @Override
    public void bindData() {
        if (context == null || model == null) {
            return;
        }
        model7 = (Cms4Model31217) model;
        if (model7.getData() == null || model7.getStyle() == null || model7.getStyle().getContainer() == null) {
            return;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmed text changes only the TextView, and model7's title stays as it was.
                // The cast needs context to be an AppCompatActivity.
                PosterEditDialog dialog = PosterEditDialog.newInstance("请输入内容", textView.getText().toString(), false, true);
                dialog.setCallBack(new PosterEditCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String text) {
                        textView.setText(text);
                    }
                });
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
        int width = PosterUtils.scaleToContentWidth(context, Integer.valueOf(model7.getStyle().getContainer().getWidth()));
        int height = PosterUtils.scaleToContentWidth(context, Integer.valueOf(model7.getStyle().getContainer().getHeight()));

        // Extra room per line when all lines fit into the configured height
        if (model7.getStyle().getContainer().getLineHeight() * model7.getStyle().getContainer().getTextMaxLines() <= Integer.valueOf(model7.getStyle().getContainer().getHeight())) {
            // The test uses the unscaled line height and height, while the addition of 2 per line
            // goes onto the already scaled height. With line height 30, 2 max lines and height 80,
            // 60 fits within 80, so 4 is added.
            height += model7.getStyle().getContainer().getTextMaxLines() * 2;
        }

        FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(width, height);
        parmas.setMargins(PosterUtils.scaleToContentWidth(context, Integer.valueOf(model7.getStyle().getContainer().getLeft())), PosterUtils.scaleToContentWidth(context, Integer.valueOf(model7.getStyle().getContainer().getTop())), 0, 0);

        // getEditView is called here only for its root, but it also shows the edit indicator.
        // loadImage runs afterwards and hides the indicator again when editing is not allowed, so
        // this order matters.
        getEditView().setLayoutParams(parmas);

        loadImage();
    }

    @Override
    public void loadImage() {
        if (model7 == null || model7.getStyle() == null || model7.getStyle().getContainer() == null) {
            return;
        }

        Cms4Model31217.ContainerBean containerStyle = model7.getStyle().getContainer();
        // The text size goes through the same scaling as the layout and is set in pixels, so no
        // further density scaling applies.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PosterUtils.scaleToContentWidth(context, Integer.valueOf(containerStyle.getTextSize())));
        textView.setTextColor(CmsUtil.convertColor(containerStyle.getTextColor(), "#ffffff"));
        // Alignment 1 centers the text, 2 aligns it right, and any other value, including 0,
        // aligns it left.
        if (containerStyle.getTextAlignment() == 1) {
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (containerStyle.getTextAlignment() == 2) {
            textView.setGravity(Gravity.RIGHT);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
        // A max of 0 leaves the TextView's line limit untouched.
        if (containerStyle.getTextMaxLines() != 0) {
            textView.setMaxLines(containerStyle.getTextMaxLines());
        }
        if (containerStyle.isBold()) {
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
        }

        if (containerStyle.isStrikeThru()) {
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Disabling clicks here comes after bindData sets the listener, which would otherwise have
        // made the view clickable again.
        if (!containerStyle.isAllowEdit()) {
            textView.setClickable(false);
            editIndicator.setVisibility(View.GONE);
        }
        // Half the gap between line height and text size is added as extra spacing. Line height 36
        // with size 28 gives a gap of 8 and adds 4, while a gap of zero or less adds nothing.
        int spacing = containerStyle.getLineHeight() - containerStyle.getTextSize();
        if (spacing > 0) {
            textView.setLineSpacing(spacing/2, 1.0f);
        } else {
            textView.setLineSpacing(0, 1.0f);
        }

        textView.setText(model7.getData().getTitle());
    }

    @Override
    public View getEditView() {
        editIndicator.setVisibility(View.VISIBLE);
        return root;
    }

    @Override
    public View getPreviewView() {
        editIndicator.setVisibility(View.GONE);
        return root;
    }

    @Override
    public View getView() {
        if (model7 == null || model7.getStyle() == null || model7.getStyle().getContainer() == null) {
            return getPreviewView();
        }
        Cms4Model31217.ContainerBean containerStyle = model7.getStyle().getContainer();
        return containerStyle.isAllowEdit() ? getEditView() : getPreviewView();
    }

    @Override
    public void showEdit() {
        editIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEdit() {
        editIndicator.setVisibility(View.GONE);
    }

    @Override
    public void getTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textView.setTextColor(Color.parseColor(color));
    }
}
