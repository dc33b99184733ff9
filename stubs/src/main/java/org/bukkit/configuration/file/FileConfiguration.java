// Stand-in for the game server's API: a YAML file of named values.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void load(File file) throws IOException {
		if(file.exists())
			try(Reader reader = new FileReader(file)) {
				values = new Yaml().load(reader);
			}
	}

	public void save(File file) throws IOException {
		try(Writer writer = new FileWriter(file)) {
			new Yaml().dump(values, writer);
		}
	}

	public boolean isList(String path) {
		return values.get(path) instanceof List;
	}

	/**
	 * Gives null for a missing path, unlike Bukkit, which gives an empty list.
	 */
	public List<String> getStringList(String path) {
		return (List<String>) values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
