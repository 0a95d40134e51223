/*
 * Animates a copy of an image flying from a source view to a target view inside a container, along
 * a quadratic curve. All three views are located in window coordinates and shifted into container
 * coordinates. A 100x100 ImageView is added to the container, and a 500 ms linear ValueAnimator
 * walks the length of the path, moving the copy to each point through PathMeasure. The copy is
 * removed from the container when the animation ends.
 */
package pos.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FlyAnimationHelper {

    /**
     * 购物车：飞行动画
     * @param view 起点view
     * @param endView 终点view(购物车)
     * @param container 父view
     */
    public static void startFlyAnimation(final ViewGroup container, final ImageView view, final View endView, Context context) {
        final ImageView flyImageView = new ImageView(context);
        flyImageView.setImageDrawable(view.getDrawable());
        //动画Image的大小为100x100
        ViewGroup.LayoutParams flyImageParams = new RelativeLayout.LayoutParams(100, 100);
        container.addView(flyImageView, flyImageParams);
        //父布局在窗口中的位置
        int[] containerLocation = new int[2]; //这样表示长度为2的整型数据，分别是父容器的x, y
        container.getLocationInWindow(containerLocation);
        //起点在窗口中的位置
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation); //放第一个点的坐标，放进去之后，又返回一个x, y
        //终点在窗口中的位置
        int[] endLocation = new int[2];
        endView.getLocationInWindow(endLocation); //放第二个点的坐标，又返回一个x, y
        // 数据初始化: 要给路径设置起点，控制点和终点
        float startX = startLocation[0] - containerLocation[0] + view.getWidth() / 2;
        float startY = startLocation[1] - containerLocation[1] + view.getHeight() / 2;
        // End lies on the target's top edge, a fifth of its width in from its left side.
        float endX = endLocation[0] - containerLocation[0] + endView.getWidth()/5;
        float endY = endLocation[1] - containerLocation[1];
        //控制点
        float controllX = (startX + endX) / 2;
        float controllY = startY;
        //用一个数组来存放pos的坐标
        final float[] pos = new float[2];
        //设置路径
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(controllX, controllY, endX, endY); //二阶贝塞尔曲线
        //关联动画
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, mPathMeasure.getLength());
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // 当插值计算进行时，获取中间的每个值，
                // 这里这个值是中间过程中的曲线长度
                float value = (Float) valueAnimator.getAnimatedValue();
                // 获取当前点坐标封装到pos
                // boolean getPosTan(float distance, float[] pos, float[] tan) :
                // 传入一个距离distance(0<=distance<=getLength())，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标，这个方法很重要。
                // pos此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, pos, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                flyImageView.setTranslationX(pos[0]);
                flyImageView.setTranslationY(pos[1]);
            }
        });
        valueAnimator.start();

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //移除
                container.removeView(flyImageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }
}
