/*
 * Walks every scope definition in the running Koin graph and resolves each bean by primary type
 * and qualifier from the root scope. Each resolve gets parameter 0 built by viewFor from the
 * bean's class. Failures are gathered rather than thrown, so one run lists every definition that
 * does not resolve. A lower bound on the count stops an empty or partly loaded graph from passing.
 */
package com.norlanex.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norlanex.AppRule;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;
import org.robolectric.RobolectricTestRunner;

/** Every definition NorlanexAPP registers with Koin resolves from the graph it builds. */
@RunWith(RobolectricTestRunner.class)
public class KoinGraphTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void everyDefinitionResolves() throws ReflectiveOperationException {
        Koin koin = GlobalContext.INSTANCE.get();
        Scope root = koin.getScopeRegistry().getRootScope();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (ScopeDefinition scope : koin.getScopeRegistry().getScopeDefinitions().values()) {
            for (BeanDefinition<?> definition : scope.getDefinitions()) {
                count++;
                Class<?> type = JvmClassMappingKt.getJavaClass(definition.getPrimaryType());
                Object view = viewFor(type);
                try {
                    assertNotNull(root.get(definition.getPrimaryType(), definition.getQualifier(),
                            () -> DefinitionParametersKt.parametersOf(view)));
                } catch (Throwable e) {
                    failures.add(type.getName() + ": " + e);
                }
            }
        }
        // A count of 60 or fewer means the graph is not fully loaded, and the message shows the
        // count found.
        assertTrue("definitions: " + count, count > 60);
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * What a definition reads as its parameter 0: a stand-in for the view interface its class
     * takes first, or an instance of the argument class built around one (ChangePasswordArgs).
     */
    private static Object viewFor(Class<?> type) throws ReflectiveOperationException {
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == 0) {
                continue;
            }
            // For a view interface the proxy answers each call with FALSE when the method returns
            // boolean and null otherwise.
            if (parameters[0].isInterface()) {
                return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{parameters[0]},
                        (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
            }
            // A concrete first parameter counts only with exactly one public constructor of one
            // argument, and recursing on that class builds that argument, as for an argument class
            // wrapping a view interface.
            Constructor<?>[] argConstructors = parameters[0].getConstructors();
            if (argConstructors.length == 1 && argConstructors[0].getParameterCount() == 1) {
                return argConstructors[0].newInstance(viewFor(parameters[0]));
            }
        }
        // Reached when no public constructor has a usable first parameter; Koin then receives null
        // as parameter 0.
        return null;
    }
}
