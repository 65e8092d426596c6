/*
 * Static setters that assign the given FeatureGate and ChatRepository straight to the
 * package-visible fields of a MyFirebaseMessagingService.
 */
package com.elteren.teldevik.fcm;

import app.featureflag.FeatureGate;

import chatdata.ChatRepository;

import dagger.MembersInjector;

public abstract class ServiceMembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    public static void injectFeatureToggles(MyFirebaseMessagingService myFirebaseMessagingService, FeatureGate featureGate) {
        myFirebaseMessagingService.featureToggles = featureGate;
    }

    public static void injectChatRepository(MyFirebaseMessagingService myFirebaseMessagingService, ChatRepository chatRepository) {
        myFirebaseMessagingService.chatRepository = chatRepository;
    }
}
