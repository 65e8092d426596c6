/*
 * Abstract, bodiless type folding the fragment-level injector and component interfaces of many
 * screens into one type with Hilt's fragment component and view-model entry point. One concrete
 * subclass must implement every method of all of them, so adding a screen's interface here adds
 * its methods to that subclass.
 */
package attrs;

import hub.ui.HubContentListener;
import hub.ui.HubFragmentListener;

import panels.PanelFragmentInjector;

import app.cart.events.CartFragmentInjector;

import app.checkout.FragmentInjector;

import listing.ListingFragmentInjector;

import main.MainFragmentInjector;

import screens.ScreenFragmentInjector;

import forms.FormFragmentInjector;

import app.renritro.FeedInjector;

import app.chat.ui.ChatComponent;
import selririo.SelriRioComponent;
import dagger.hilt.android.components.FragmentComponent;
import ixnoria.offer.CreateOfferFragmentComponent;
import createpost.CreatePostFragmentComponent;
import app.settings.customermode.CustomerModeView;
import app.dranoro.DranoRoFragmentComponent;
import app.gallery.FullScreenImageComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.mylists.ui.MyListsFragmentComponent;
import app.notifications.ui.NotificationsFragmentInjector;
import offer.details.OfferDetailsFragmentComponent;
import productdetails2.ProductDetailsComponent;
import rewards.landing.RewardsLandingFragmentComponent;
import app.searchproduct.SearchProductFragmentComponent;
import app.lanbera.TopicFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import widgets.WidgetFragmentInjector;

/**
 * Two interfaces share the simple name ChatComponent; the imported one is app.chat.ui, so the
 * other is written as chat.ChatComponent, like specials.SpecialsComponent, which has no import.
 * Methods with the same signature across these interfaces must have compatible return types or
 * this type will not compile.
 */
public abstract class BaseRequest implements ScreenFragmentInjector, WidgetFragmentInjector, HubContentListener, HubFragmentListener, MyListsFragmentComponent, OfferDetailsFragmentComponent, RewardsLandingFragmentComponent, specials.SpecialsComponent, NotificationsFragmentInjector, FullScreenImageComponent, ProductDetailsComponent, CustomerModeView, ChatComponent, SelriRioComponent, CreateOfferFragmentComponent, CreatePostFragmentComponent, DranoRoFragmentComponent, SearchProductFragmentComponent, FeedInjector, TopicFragmentComponent, CartFragmentInjector, FragmentInjector, ListingFragmentInjector, MainFragmentInjector, FormFragmentInjector, PanelFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, chat.ChatComponent { }
