// Stand-in of the Bukkit API: a configuration read from and saved to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				Object data = fromYaml(new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
				if (data instanceof Map) {
					config.root.putAll((Map<String, Object>) data);
				}
			} catch (Exception e) {
				// Prints the trace here; Bukkit logs the failure at SEVERE through its logger.
				e.printStackTrace();
			}
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(toYaml(root)).getBytes(StandardCharsets.UTF_8));
	}

	private static Object toYaml(Object value) {
		if (value instanceof ItemStack) {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("==", "org.bukkit.inventory.ItemStack");
			map.putAll(((ItemStack) value).serialize());
			return map;
		}
		if (value instanceof Object[]) {
			value = Arrays.asList((Object[]) value);
		}
		if (value instanceof List) {
			List<Object> list = new ArrayList<Object>();
			for (Object item : (List<?>) value) {
				list.add(toYaml(item));
			}
			return list;
		}
		if (value instanceof Map) {
			Map<Object, Object> map = new LinkedHashMap<Object, Object>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(entry.getKey(), toYaml(entry.getValue()));
			}
			return map;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Object fromYaml(Object value) {
		if (value instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) value;
			// Any map with the == key becomes an ItemStack here, whatever class it names; Bukkit
			// looks that class up.
			if (map.containsKey("==")) {
				return ItemStack.deserialize(map);
			}
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				entry.setValue(fromYaml(entry.getValue()));
			}
		} else if (value instanceof List) {
			List<Object> list = (List<Object>) value;
			for (int i = 0; i < list.size(); i++) {
				list.set(i, fromYaml(list.get(i)));
			}
		}
		return value;
	}
}
