/*
 * Reads the system TV notifications content provider and maps each row to an AppNotification of
 * type Notification. The columns requested are NotificationRepository.PROJECTION, so the index
 * passed to each cursor getter must follow that array's order. Icons are decoded through the
 * repository's shared lazy IconConverter.
 */
package app.repository;

import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.epg.IconConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.model.AppNotification;

@DebugMetadata(c = "eu.obvano.data.repositories.SystemNotificationRepository$findAll$2", f = "SystemNotificationRepository.kt", l = {}, m = "invokeSuspend")
public final class NotificationQueryContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super List<? extends AppNotification>>, Object> {
	public final NotificationRepository repository;

	public NotificationQueryContinuation(NotificationRepository systemNotificationRepository, Continuation<? super NotificationQueryContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.repository = systemNotificationRepository;
	}

	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		return (Continuation) new NotificationQueryContinuation(this.repository, (Continuation) continuation);
	}

	public final Object invoke(CoroutineScope scope, Continuation<? super List<? extends AppNotification>> continuation) {
		// create copies the lambda with the new continuation, and the copy runs the query at once;
		// nothing here suspends.
		return ((NotificationQueryContinuation) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
	}

	public final Object invokeSuspend(Object result) {
		Object notifications;
		boolean dismissible;
		kotlin.ResultKt.throwOnFailure(result);
		NotificationRepository systemNotificationRepository = this.repository;
		Cursor query = systemNotificationRepository.resolver.query(Uri.parse("content://com.android.tv.notifications.NotificationContentProvider/notifications"), NotificationRepository.PROJECTION, (String) null, (String[]) null, (String) null);
		// query returns null when no provider answers the URI, which yields an empty list rather
		// than an error.
		if (query != null) {
			ArrayList arrayList = new ArrayList();
			try {
			while (query.moveToNext()) {
				String key = query.getString(0);
				String title = query.getString(1);
				String text = query.getString(2);
				// The dismissible column holds an integer, and any non-zero value counts as true,
				// for example 1 or -1.
				if (query.getInt(3) != 0) {
					dismissible = true;
				} else {
					dismissible = false;
				}
				Icon icon = ((IconConverter) systemNotificationRepository.parserLazy.getValue()).fromBytes(query.getBlob(4));
				// The timestamp is the moment of reading, not of posting, and the list-typed
				// fields get empty lists.
				arrayList.add(new AppNotification(0L, null, new java.util.Date(), null, key, null, icon, dismissible, false, true, null, text, java.util.Collections.emptyList(), null, null, java.util.Collections.emptyList(), null, title, java.util.Collections.emptyList(), null, AppNotification.Type.Notification, null));
			}
			} finally {
				// The cursor is closed even when reading a row or decoding its icon throws, so a
				// failure does not leak it.
				query.close();
			}
			notifications = arrayList;
		} else {
			notifications = kotlin.collections.CollectionsKt.emptyList();
		}
		return notifications;
	}
}
