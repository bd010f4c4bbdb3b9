/*
 * Creates a CheckoutTabPresenter for each Koin request. The view comes from the request
 * parameters, while SmartMartDataSource and AuthDataSource are looked up unqualified in the scope.
 */
package com.norlanex.di;

import com.norlanex.core.checkout_tab.CheckoutTabPresenter;
import com.norlanex.core.checkout_tab.CheckoutTabView;
import com.norlanex.data.repository.auth.AuthDataSource;
import com.norlanex.di.repository.smart.SmartMartDataSource;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * The 2 passed to super matches the two parameters invoke takes.
 */
final class CheckoutTabDefinition extends Lambda<CheckoutTabPresenter> implements Function2<Scope, DefinitionParameters, CheckoutTabPresenter> {
  /**
   * No state is kept, so one instance serves all lookups.
   */
  public static final CheckoutTabDefinition INSTANCE = new CheckoutTabDefinition();

  CheckoutTabDefinition() {
    super(2);
  }

  @Override
  public final CheckoutTabPresenter invoke(Scope receiver, DefinitionParameters params) {
    CheckoutTabView instance = params.elementAt(0, Reflection.getOrCreateKotlinClass(CheckoutTabView.class));

    // Here the data source precedes AuthDataSource, the reverse of most presenters; the order must
    // follow the constructor.
    return new CheckoutTabPresenter(instance, (SmartMartDataSource) receiver.get(Reflection.getOrCreateKotlinClass(SmartMartDataSource.class), null, null), (AuthDataSource) receiver.get(Reflection.getOrCreateKotlinClass(AuthDataSource.class), null, null));
  }
}
