// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values under dotted paths, "Arenas.a1.Min", kept in nested maps. A path that leads to a map is
 * a section; setting a path to null removes it with all below it. Numbers convert as Bukkit's do.
 */
public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<String, Object>) value).get(key);
		}
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (value == null) {
					return;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof ConfigurationSection ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object entry : (List<?>) value) {
				if (entry != null) {
					list.add(entry.toString());
				}
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}
}
