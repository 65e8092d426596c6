/*
 * Turns Firebase Cloud Messaging pushes into system notifications and reports token changes.
 * onMessageReceived skips messages that JivoManager.handleRemoteMessage accepts, takes the title
 * and body from the notification payload or the data map, and passes them with the data map to
 * showNotification. showNotification picks a style and a tap target from the "type",
 * "documentcode" and related entries, then posts through postNotification. onNewToken forwards the
 * token to JivoManager and, for a logged-in user, sends it to the backend; that request's
 * subscription goes into a CompositeDisposable that onDestroy disposes.
 */
package com.elteren.teldevik.fcm;

import app.featureflag.FeatureGate;

import app.navigation.Destination;
import app.navigation.DestinationRouter;

import app.interactors.DeviceInteractor;

import app.shared.FileIntentUtils;
import app.shared.NavigationHelper;
import app.shared.UserSession;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.RemoteMessage;
import com.elteren.teldevik.R;
import com.elteren.teldevik.TeldevikApp;
import com.elteren.teldevik.network.BaseResponseSmall;
import com.elteren.teldevik.network.requests.DeviceTokenRequestBody;
import com.elteren.teldevik.network.retrofit.NetworkRequest;
import com.elteren.teldevik.network.retrofit.RequestTransformers;
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs;
import com.elteren.teldevik.ui.home.HomeActivity;
import com.elteren.teldevik.ui.splash.SplashActivity;

import chatdata.ChatRepository;
import chatdata.ChatStatus;

import app.ralvino.JivoManager;

import push.NotificationType;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class MyFirebaseMessagingService extends InjectableMessagingService {
    /**
     * chatRepository and featureToggles stay null until the onCreate injection sets them through
     * ServiceMembersInjector, so showNotification relies on that having run first.
     */
    ChatRepository chatRepository;
    FeatureGate featureToggles;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Fetched from the application singleton when the service is constructed, not injected.
     */
    private DeviceInteractor networkComponent = TeldevikApp.getInstance().getRepositoryProvider().getStockRepository();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any device-token request still in flight from registerDeviceToken.
        this.disposables.dispose();
    }

    /**
     * The style is chosen in this priority: a chat message with a document code gets the inbox,
     * otherwise an image URL gets a big picture, otherwise the body gets big text. The tap target
     * is then chosen by type, and some types return early without posting anything.
     */
    private void showNotification(String title, String body, Map<String, String> map) {
        String channelId = getString(R.string.notification_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        String imageUrl = map.get("imgurl");
        String documentCode = map.get("documentcode");
        // A null type skips the switch below entirely, so the tap opens SplashActivity.
        NotificationType notificationType = NotificationType.Companion.fromType(map.get("type"));
        if (notificationType == NotificationType.STOCK_SHARING_CHAT && documentCode != null) {
            // Chat messages of one document are collected into a single inbox-style notification
            this.chatRepository.saveNotification(documentCode, body);
            // saveNotification runs first, so the returned lines already include this body. A null
            // list leaves the inbox empty.
            List<String> notificationLines = this.chatRepository.getNotificationLines(documentCode);
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
            if (notificationLines != null) {
                for (String line : notificationLines) {
                    inboxStyle.addLine(line);
                }
            }
            builder.setStyle(inboxStyle);
        } else if (imageUrl != null) {
            try {
                // submit().get() blocks this thread until Glide has loaded the image. If it fails,
                // the exception is printed and the builder gets neither a style nor content text,
                // so only the title shows.
                Bitmap bitmap = (Bitmap) Glide.with(this).asBitmap().load(imageUrl).submit().get();
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                builder.setStyle(bigPictureStyle).setContentText(body);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            builder.setStyle(bigTextStyle).setContentText(body);
        }
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        builder.setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setColor(ResourcesCompat.getColor(getResources(), R.color.brand_red, getTheme())).setAutoCancel(true);
        // This is the fallback target whenever a case leaves intent unchanged, for example
        // ORDER_DETAILS with no documentcode.
        Intent intent = new Intent(this, SplashActivity.class);
        NotificationManagerCompat.from(this);
        // Cases that set pendingIntent here bypass the activity intent: Topic, Product, Cart, Post
        // and Offer2.
        PendingIntent pendingIntent = null;
        if (notificationType != null) {
            switch (notificationType) {
                case ORDER_DETAILS:
                    if (documentCode != null) {
                        intent = FileIntentUtils.INSTANCE.orderDetailsIntent(this, documentCode);
                    }
                    break;
                case PAYMENT:
                    if (documentCode != null) {
                        intent = FileIntentUtils.INSTANCE.receiptDetailsIntent(this, documentCode);
                    }
                    break;
                case GENERAL:
                case OTHERS:
                case TOPIC:
                    if (documentCode != null) {
                        // GENERAL, OTHERS and TOPIC all route to the same Topic destination.
                        pendingIntent = DestinationRouter.INSTANCE.createPendingIntent(this, new Destination.Topic(documentCode));
                    }
                    break;
                case HUB:
                    intent = FileIntentUtils.INSTANCE.hubIntent(this);
                    break;
                case ACCOUNT:
                    {
                        String tab = map.get("tab");
                        if (tab != null) {
                            intent = FileIntentUtils.INSTANCE.accountTabIntent(this, tab);
                        }
                        break;
                    }
                case INVOICE:
                    if (documentCode != null) {
                        intent = FileIntentUtils.INSTANCE.invoiceDetailsIntent(this, documentCode);
                    }
                    break;
                case PRODUCT:
                    if (documentCode != null) {
                        Bundle build = new ProductDetailsFragmentArgs.Builder(documentCode, null, null, null).build().toBundle();
                        pendingIntent = NavigationHelper.INSTANCE.buildPendingIntent(this, R.id.productDetailsFragment, HomeActivity.class, build);
                    }
                    break;
                case CATEGORY:
                    if (documentCode != null) {
                        intent = FileIntentUtils.INSTANCE.productsListByCodeIntent(this, documentCode);
                    }
                    break;
                case SPECIALS:
                    intent = FileIntentUtils.INSTANCE.specialsIntent(this);
                    break;
                case CART:
                    pendingIntent = NavigationHelper.INSTANCE.buildPendingIntent(this, R.id.cartFragment, HomeActivity.class, null);
                    break;
                case EXTERNAL:
                    {
                        String externalUrl = map.get("exturl");
                        if (externalUrl != null) {
                            intent = FileIntentUtils.INSTANCE.externalUrlIntent(externalUrl);
                        }
                        break;
                    }
                case WRAPPED:
                    intent = FileIntentUtils.INSTANCE.wrappedIntent(this);
                    break;
                case STOCK_SHARING_POST:
                    // When the share feature is off, the method returns and no notification is
                    // posted for a post.
                    if (this.featureToggles.isTeldevikShareEnabled()) {
                        if (documentCode != null) {
                            pendingIntent = DestinationRouter.INSTANCE.createPendingIntent(this, new Destination.Post(documentCode));
                        }
                        break;
                    }
                    return;
                case STOCK_SHARING_CHAT:
                    {
                        // For example, with status Opened("42") and documentcode "42",
                        // isCurrentChat is true, so the method takes the pending path and returns.
                        // A different id, or any other status, leaves it false. The message body
                        // was already saved to the repository above, whichever path is taken.
                        Boolean isCurrentChat = Boolean.FALSE;
                        ChatStatus status = (ChatStatus) this.chatRepository.getStatus().getValue();
                        if (status instanceof ChatStatus.Opened) {
                            isCurrentChat = ((ChatStatus.Opened) status).getId().equals(documentCode);
                        } else if (status instanceof ChatStatus.Pending) {
                            isCurrentChat = ((ChatStatus.Pending) status).getId().equals(documentCode);
                        }
                        if (this.featureToggles.isTeldevikShareEnabled() && !isCurrentChat) {
                            if (documentCode != null) {
                                pendingIntent = DestinationRouter.INSTANCE.createPendingIntent(this, new Destination.Offer2(documentCode));
                            }
                            break;
                        }
                        // No notification is shown; the chat is marked as pending instead
                        if (documentCode != null) {
                            this.chatRepository.setStatus(new ChatStatus.Pending(documentCode));
                        }
                        return;
                    }
                default:
                    break;
            }
        }
        // CLEAR_TOP brings an existing instance of the target activity forward and finishes the
        // activities above it in the task. It only matters when pendingIntent is built from intent
        // below.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (pendingIntent == null) {
            // Request code 0 is shared by all of these intents, so a later notification updates
            // the extras of an earlier pending one.
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);
        // The millisecond clock is truncated to int, giving most posts a fresh id so they stack
        // separately. Chat posts instead use documentCode.hashCode(), so a new message for the
        // same document replaces that document's inbox notification.
        int notificationId = (int) System.currentTimeMillis();
        postNotification(builder, notificationType == NotificationType.STOCK_SHARING_CHAT ? documentCode.hashCode() : notificationId, channelId);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The chat manager gets every new token. Backend registration happens only when a user is
        // logged in.
        JivoManager.updatePushToken(token);
        registerDeviceToken(token);
    }

    /**
     * Chains the device-id lookup into sendDeviceToken on the default schedulers. The response
     * body and any error are both ignored, and with no user data nothing is sent.
     */
    private void registerDeviceToken(final String token) {
        if (UserSession.getUserData() != null) {
            this.networkComponent.getDeviceId().flatMap(deviceId -> sendDeviceToken(token, (String) deviceId)).compose(RequestTransformers.INSTANCE.defaultSingleSchedulers()).subscribe(new SingleObserver<Object>() {
                public void onResponse(BaseResponseSmall baseResponseSmall) {
                }

                @Override
                public void onSuccess(Object result) {
                    onResponse((BaseResponseSmall) result);
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    // The disposable is stored so that onDestroy can cancel the request.
                    MyFirebaseMessagingService.getDisposables(MyFirebaseMessagingService.this).add(disposable);
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }

    private static Single<BaseResponseSmall> sendDeviceToken(String token, String deviceId) {
        // The body carries the token, device id, device model, OS release, a fixed version string
        // and the platform name.
        DeviceTokenRequestBody deviceTokenRequestBody = new DeviceTokenRequestBody(token, deviceId, Build.MODEL, Build.VERSION.RELEASE, "3.59.1", "Android");
        return NetworkRequest.INSTANCE.getService().sendDeviceToken(deviceTokenRequestBody);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A null message, or one that JivoManager.handleRemoteMessage returns true for, produces
        // no notification here.
        if (remoteMessage != null && !JivoManager.handleRemoteMessage(remoteMessage)) {
            try {
                String title;
                String body;
                // The notification payload takes precedence for title and body. The data map is
                // always passed on for routing and images.
                if (remoteMessage.getNotification() != null) {
                    title = remoteMessage.getNotification().getTitle();
                    body = remoteMessage.getNotification().getBody();
                } else {
                    title = remoteMessage.getData().get("title");
                    body = remoteMessage.getData().get("body");
                }
                // Any exception thrown while building or posting is caught below, and the message
                // is dropped without a notification.
                showNotification(title, body, remoteMessage.getData());
            } catch (Exception e) {
            }
        }
    }

    private void postNotification(NotificationCompat.Builder builder, int notificationId, String channelId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel that already exists is a no-op, so this runs on every post.
        notificationManager.createNotificationChannel(new NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        notificationManager.notify(notificationId, builder.build());
    }

    static CompositeDisposable getDisposables(MyFirebaseMessagingService myFirebaseMessagingService) {
        // Static accessor that lets the anonymous observer in registerDeviceToken reach the
        // private disposables.
        return myFirebaseMessagingService.disposables;
    }
}
