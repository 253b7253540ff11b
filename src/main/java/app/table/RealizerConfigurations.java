package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named {@link NodeConfiguration} instances used by {@link GenericNodeRealizer}.
 */
public final class RealizerConfigurations {
  private final NodeConfiguration defaultConfig;
  Map configurations;
  Set configurationNames;

  RealizerConfigurations() {
    // The default configuration is kept outside the map, so getConfig and lookup cannot find it by
    // name and getNames does not list it.
    this.defaultConfig = new NodeConfiguration("DEFAULT");
    this.configurations = new HashMap();
    // A read-only live view: it follows later register and unregister calls, and callers cannot
    // change the registry through it.
    this.configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }

  /**
   * Creates a registry compatible type for configuration entries.
   */
  public Map newMap() {
    return new HashMap();
  }

  /**
   * Registers a new {@link NodeConfiguration} under the given <code>name</code>.
   * Each entry in the <code>registry</code> maps one of the types
   * ({@link al},
   * {@link iy}, {@link hl}, {@link V},
   * {@link ha}, {@link hF}, {@link ao},
   * {@link hJ}, {@link aP}, {@link d9},
   * {@link a5}, {@link app.h.b.Z}, {@link gq},
   * {@link bf}, {@link cm}, {@link fm},
   * {@link hA})
   * to an instance of that type. An existing configuration with the same name is replaced.
   *
   * @see #lookup(java.lang.String, java.lang.Class)
   * @see #getConfig(String)
   * @see #unregister(String)
   */
  public void register(String name, Map registry) {
    final NodeConfiguration config = buildConfig(name, registry);
    // Replacing a name leaves realizers that hold the old configuration unchanged. They keep it
    // until applyConfig is called again.
    configurations.put(name, config);
  }

  /**
   * Retrieves a registered <code>realizerInstance</code>.
   *
   * @param name          the identifying name of a previously registered configuration.
   * @param realizerClass the class type of the requested realizer instance.
   * @return a realizer instance of type <code>realizerClass</code>, or <code>null</code> if there is none.
   * @see #register(String,Map)
   */
  public Object lookup(String name, Class realizerClass) {
    // An unknown name gives null here, whereas getConfig throws.
    final NodeConfiguration config = (NodeConfiguration)configurations.get(name);
    if (config == null) {
      return null;
    }
    // Types are matched by exact class identity, so a subclass or any unlisted class gives null.
    if (realizerClass == al.class) {
      return config.alImpl;
    }
    if (realizerClass == iy.class) {
      return config.iyImpl;
    }
    if (realizerClass == hl.class) {
      return config.hlImpl;
    }
    if (realizerClass == V.class) {
      return config.vImpl;
    }
    if (realizerClass == ha.class) {
      return config.haImpl;
    }
    if (realizerClass == hF.class) {
      return config.hFImpl;
    }
    if (realizerClass == ao.class) {
      return config.aoImpl;
    }
    if (realizerClass == hJ.class) {
      return config.hJImpl;
    }
    if (realizerClass == aP.class) {
      return config.aPImpl;
    }
    if (realizerClass == d9.class) {
      return config.d9Impl;
    }
    if (realizerClass == a5.class) {
      return config.a5Impl;
    }
    if (realizerClass == app.h.b.Z.class) {
      return config.zImpl;
    }
    if (realizerClass == gq.class) {
      return config.gqImpl;
    }
    if (realizerClass == bf.class) {
      return config.bfImpl;
    }
    if (realizerClass == cm.class) {
      return config.cmImpl;
    }
    if (realizerClass == fm.class) {
      return config.fmImpl;
    }
    if (realizerClass == hA.class) {
      return config.hAImpl;
    }
    return null;
  }

  /**
   * Returns the default configuration.
   */
  NodeConfiguration getDefaultConfig() {
    return defaultConfig;
  }

  /**
   * Retrieves the configuration registered with the given <code>name</code>.
   *
   * @throws IllegalArgumentException if no such configuration is registered.
   */
  NodeConfiguration getConfig(String name) {
    final NodeConfiguration value = (NodeConfiguration)configurations.get(name);
    if (value == null) {
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
    }
    return value;
  }


  /**
   * Applies the configuration with name <code>name</code> to <code>realizer</code>.
   * Nothing happens if the realizer already uses that configuration.
   */
  public void applyConfig(GenericNodeRealizer realizer, String name) {
    final NodeConfiguration newConfig = getConfig(name);
    // Identity check: reapplying the same object does nothing, but a name registered again since
    // then yields a new object and triggers a refresh.
    if (realizer.configuration != newConfig) {
      realizer.configuration = newConfig;
      refresh(realizer);
    }
  }

  /**
   * Retrieves the set of all names for which {@link NodeConfiguration} instances currently exist.
   */
  public Set getNames() {
    return configurationNames;
  }

  /**
   * Removes the configuration with <code>configName</code> from the registry.
   */
  public void unregister(String configName) {
    // Realizers already using the removed configuration keep it. An unknown name is ignored.
    configurations.remove(configName);
  }

  // lets the configuration's bf part configure the realizer, then updates the realizer
  static void refresh(GenericNodeRealizer realizer) {
    // The bf part runs first, so whatever it sets on the realizer is in place before
    // updateConfiguration and invalidate. Without a bf part, only those two run.
    bf configurer = realizer.configuration.bfImpl;
    if (configurer != null) {
      configurer.configure(realizer);
    }
    realizer.updateConfiguration();
    realizer.invalidate();
  }

  static void applyNew(GenericNodeRealizer realizer, String name, Map contexts) {
    // The new configuration is not registered, so getNames, lookup and getConfig do not see it.
    // The realizer is always refreshed.
    realizer.configuration = buildConfig(name, contexts);
    refresh(realizer);
  }

  /**
   * Creates a configuration named <code>name</code> from the instances in <code>map</code>,
   * keyed by their types.
   */
  private static NodeConfiguration buildConfig(String name, Map map) {
    final NodeConfiguration config = new NodeConfiguration(name);
    // A type absent from map leaves its field null. A value of another type fails with
    // ClassCastException.
    config.alImpl = (al) map.get(al.class);
    config.iyImpl = (iy) map.get(iy.class);
    config.hlImpl = (hl) map.get(hl.class);
    config.vImpl = (V) map.get(V.class);
    config.haImpl = (ha) map.get(ha.class);
    config.hFImpl = (hF) map.get(hF.class);
    config.aoImpl = (ao) map.get(ao.class);
    config.hJImpl = (hJ) map.get(hJ.class);
    config.aPImpl = (aP) map.get(aP.class);
    config.d9Impl = (d9) map.get(d9.class);
    config.a5Impl = (a5) map.get(a5.class);
    config.zImpl = (app.h.b.Z) map.get(app.h.b.Z.class);
    config.gqImpl = (gq) map.get(gq.class);
    config.bfImpl = (bf) map.get(bf.class);
    config.cmImpl = (cm) map.get(cm.class);
    config.fmImpl = (fm) map.get(fm.class);
    config.hAImpl = (hA) map.get(hA.class);
    return config;
  }
}
