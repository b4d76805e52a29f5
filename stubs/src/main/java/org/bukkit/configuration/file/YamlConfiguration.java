// Stand-in of the Bukkit API, written for the console host in stubs/: not the real Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A configuration read from and written to a YAML file. Arrays are written as lists, and an
 * ItemStack as a map marked "==", which comes back as an ItemStack.
 */
public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object data = convert(new Yaml().load(reader), false);
			if (data instanceof Map) {
				config.map.putAll((Map<String, Object>) data);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(convert(map, true), writer);
		}
	}

	/**
	 * Copies a value for writing (arrays become lists and ItemStacks maps) or after reading (maps
	 * marked "==" become ItemStacks, and keys strings).
	 */
	private static Object convert(Object value, boolean write) {
		if (value instanceof Object[]) {
			value = Arrays.asList((Object[]) value);
		}
		if (write && value instanceof ItemStack) {
			return ((ItemStack) value).serialize();
		}
		if (!write && value instanceof Map && ((Map<?, ?>) value).containsKey("==")) {
			return ItemStack.deserialize((Map<?, ?>) value);
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object entry : (List<?>) value) {
				list.add(convert(entry, write));
			}
			return list;
		}
		if (value instanceof Map) {
			Map<String, Object> section = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				section.put(entry.getKey().toString(), convert(entry.getValue(), write));
			}
			return section;
		}
		return value;
	}
}
