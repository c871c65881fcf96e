/*
 * Decodes a GIF from a raw resource into a Movie, sizes the view to the movie's frame, and redraws
 * on every frame. Elapsed uptime picks which frame to show.
 */
package i.sona.supplier;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that plays a GIF from res/raw, drawn at its own size.
 */
public class GIF extends View {

	public enum TYPE {
		AS_IS
	}

	private Movie movie;
	private long movieStart;

	public GIF(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimatedGif(int rawResourceId, TYPE type) {
		// Movie is drawn through a software layer, not the hardware canvas.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		movie = Movie.decodeStream(getResources().openRawResource(rawResourceId));
		movieStart = 0;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(movie.width(), movie.height());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		// A start of 0 means no frame has been drawn yet, so the first draw marks the start time.
		if (movieStart == 0) {
			movieStart = now;
		}
		// A duration of 0 falls back to 1000 ms. For example, 2500 ms after the start with a 1000
		// ms movie, frame time 500 is shown.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime((int) ((now - movieStart) % duration));
		movie.draw(canvas, 0, 0);
		// Invalidating from onDraw keeps the animation redrawing for as long as the view is drawn.
		invalidate();
	}
}
